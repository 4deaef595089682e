package com.dorrafen.psa.activity.outerattendance;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.model.ApproveOuterAttendanceModel;

/**
 * The field work (outwork) (ERRANDS) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class ApproveOuterAttendanceActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		ApproveListController controller = controller("/app/tdl/owapps", BatchApproveHelper.errandsType, ApproveOuterAttendanceModel.class, "ERRANDS");
		// Approve only: BatchApproveHelper has no reject for this type.
		controller.rejectEnabled = false;
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_Travels;
	}
}
