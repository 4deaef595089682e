package com.dorrafen.psa.activity.outerattendance;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.apply_errands.Apply_Errand_DetailActivity;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.model.ApproveOuterAttendanceModel;

import org.json.JSONObject;

/**
 * The field work (outwork) (ERRANDS) documents awaiting the user's approval: list and batch approve
 * (see DocApproveListActivity); a row opens its request in Apply_Errand_DetailActivity as a push
 * does (isPsaNews), which approves it; the list reloads on its "Approve_Outer_Attendance_adapter".
 */
public class ApproveOuterAttendanceActivity extends DocApproveListActivity {
	@Override
	protected ApproveListController createController() {
		ApproveListController controller = controller("/app/tdl/owapps", BatchApproveHelper.errandsType, ApproveOuterAttendanceModel.class, "ERRANDS");
		// Approve only: BatchApproveHelper has no reject for this type.
		controller.rejectEnabled = false;
		// A row opens the request itself by its reqid rather than a to-do detail, so the approval
		// is made on that screen.
		controller.detailOpener = new ApproveListController.DetailOpener() {
			@Override
			public void open(int position, JSONObject row) {
				Intent intent = new Intent(ApproveOuterAttendanceActivity.this, Apply_Errand_DetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("reqid", row.optString("reqid"));
				bundle.putString("load", "load");
				// As a push opens it: another employee's request is shown read-only.
				bundle.putBoolean("isPsaNews", true);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		};
		return controller;
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_Travels;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// The screen that approves a request must broadcast this action, or the list keeps showing
		// the handled row.
		filter.addAction("Approve_Outer_Attendance_adapter");
	}
}
