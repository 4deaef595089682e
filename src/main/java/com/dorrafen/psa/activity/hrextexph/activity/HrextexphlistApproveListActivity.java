package com.dorrafen.psa.activity.hrextexph.activity;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.hrextexph.model.HrextexphlistApproveListModel;

/**
 * The temporary staff expense (HREXTEXPH) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class HrextexphlistApproveListActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// Rows from this path are parsed into HrextexphlistApproveListModel, so its field names
		// must match the JSON keys this path returns.
		return controller("/app/tdl/hrextexphapps", BatchApproveHelper.hrExtExpType, HrextexphlistApproveListModel.class, "HREXTEXPH");
	}

	@Override
	protected int getTitleRes() {
		return R.string.Hrext_Exph_Plural;
	}
}
