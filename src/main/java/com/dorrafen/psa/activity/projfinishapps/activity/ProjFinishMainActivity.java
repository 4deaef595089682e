package com.dorrafen.psa.activity.projfinishapps.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.projfinishapps.model.ProjFinishMainModel;

/**
 * The project closing (CLOSEPROJECT) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class ProjFinishMainActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// List path, batch type, row model and CLOSEPROJECT, the type code used for the approval.
		return controller("/app/tdl/projfinishapps", BatchApproveHelper.projectFinishType, ProjFinishMainModel.class, "CLOSEPROJECT");
	}

	@Override
	protected int getTitleRes() {
		return R.string.ProjFinish_NavTitlePlural;
	}
}
