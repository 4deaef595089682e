/*
 * Configures PlainListActivity to list leave requests awaiting approval. It supplies the list
 * path, an approver parameter taken from the login cookie, the columns to show, and a reload on
 * the leav_holiday_submit action. Tapping a row opens Leav_holidayActivity with the request id,
 * its type text and the mode returned by leaveType().
 */
package com.dorrafen.psa.activity.apply_leave;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.leave.Leav_holidayActivity;
import com.dorrafen.psa.config.CookieTool;

import org.json.JSONObject;

/**
 * Leave requests waiting for the signed-in approver (/app/tdl/lvapps). A tapped request opens the leave screen in approval mode.
 */
public class Apply_leave_Activity extends PlainListActivity {

	@Override
	protected int getLimit() {
		return 100;
	}

	@Override
	protected String getListPath() {
		return "/app/tdl/lvapps";
	}

	@Override
	protected String[] getListParams() {
		// The approver is the employee key stored at login, read with MODE_MULTI_PROCESS so that a
		// value written by another process is seen.
		return new String[] { "approver", CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.docEmpKey, MODE_MULTI_PROCESS) };
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_LeaveRequests;
	}

	@Override
	protected String[] getRowKeys() {
		return new String[] { "empname", "typedesc", "bdate", "edate", "dtaken", "notes" };
	}

	@Override
	protected String[] getReloadActions() {
		return new String[] { "leav_holiday_submit" };
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, Leav_holidayActivity.class);
		intent.putExtra("load", "load");
		intent.putExtra("reqid", row.optString("reqid"));
		intent.putExtra("typedesc", row.optString("typedesc"));
		intent.putExtra("leave_type", leaveType());
		startActivity(intent);
	}

	/** The mode the leave screen opens a tapped row in. */
	protected String leaveType() {
		// Protected, so a subclass can override it to open the same list in another mode.
		return "leave_approve";
	}
}
