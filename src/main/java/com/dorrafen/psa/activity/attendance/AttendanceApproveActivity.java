package com.dorrafen.psa.activity.attendance;

import android.content.IntentFilter;
import android.os.Bundle;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.tc.activity.TcAttendanceSignActivity;
import com.dorrafen.psa.model.AttendanceMessageModel;

import org.json.JSONObject;

import java.util.List;

/**
 * The attendance (clock-in correction) (ATTENDANCE) documents awaiting the user's approval: list,
 * batch approve (see DocApproveListActivity); a row opens the retro-sign in approver mode
 * (TcAttendanceSignActivity, source "1"), which approves, rejects or transfers it and pages on
 * through this list; the list reloads on its "TCSIGN_UPDATE".
 */
public class AttendanceApproveActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		// final because the detail opener reads controller.dataList each time a row is tapped.
		final ApproveListController controller = controller("/app/tdl/tcapps", BatchApproveHelper.attendanceType, AttendanceMessageModel.class, "ATTENDANCE");
		// Approve only: BatchApproveHelper has no reject for this type.
		controller.rejectEnabled = false;
		controller.detailOpener = new ApproveListController.DetailOpener() {
			@Override
			public void open(int position, JSONObject row) {
				// Source "1" opens approver mode. The whole loaded list, its size and the tapped
				// position let the sign screen page through the rows. The cast needs dataList to
				// hold the AttendanceMessageModel rows given above.
				TcAttendanceSignActivity.start(AttendanceApproveActivity.this, row.optString("reqid"),
						row.optString("clockinouttype"), row.optString("date"), "1",
						(List<AttendanceMessageModel>) controller.dataList, controller.dataList.size(), position);
			}
		};
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_Attendances;
	}

	@Override
	protected boolean registerReceiver() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("TCSIGN_UPDATE");
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
		// Any TCSIGN_UPDATE, whatever its type or extras, flags the data as changed and refreshes
		// the list.
		presenter.dataChanged = true;
		presenter.refreshData();
	}
}
