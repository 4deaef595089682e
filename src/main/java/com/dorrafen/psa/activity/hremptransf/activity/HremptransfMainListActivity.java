package com.dorrafen.psa.activity.hremptransf.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.leave.model.HremptransfMainModel;

/**
 * The job transfer (EMPTRANSFER) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class HremptransfMainListActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// The model class must carry tid, the to-do id used by batch approve and reject.
		// HremptransfMainModel lives in the leave package but serves this list.
		return controller("/app/tdl/hremptransfapps", BatchApproveHelper.hrEmpTransfType, HremptransfMainModel.class, "EMPTRANSFER");
	}

	@Override
	protected int getTitleRes() {
		return R.string.JobTransfer_Plural;
	}
}
