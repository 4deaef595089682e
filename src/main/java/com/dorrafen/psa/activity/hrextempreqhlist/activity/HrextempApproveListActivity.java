package com.dorrafen.psa.activity.hrextempreqhlist.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.hrextempreqhlist.model.HrextempApproveListModel;

/**
 * The temporary staff request (HREXTEMPREQD) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class HrextempApproveListActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Rows from this path are parsed into HrextempApproveListModel, so its field names must
		// match that path's JSON keys.
		return controller("/app/tdl/hrextempreqhapps", BatchApproveHelper.hrExtempReqType, HrextempApproveListModel.class, "HREXTEMPREQD");
	}

	@Override
	protected int getTitleRes() {
		return R.string.Hrext_Empreqd_Plural;
	}
}
