package com.dorrafen.psa.activity.attendance;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.model.AttendanceMessageModel;

/**
 * The attendance (clock-in correction) (ATTENDANCE) documents awaiting the user's approval: list, detail, batch approve and
 * reject (see DocApproveListActivity).
 */
public class AttendanceApproveActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		ApproveListController controller = controller("/app/tdl/tcapps", BatchApproveHelper.attendanceType, AttendanceMessageModel.class, "ATTENDANCE");
		// Approve only: BatchApproveHelper has no reject for this type.
		controller.rejectEnabled = false;
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_Attendances;
	}
}
