package com.dorrafen.psa.activity.cancel_leave;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.leave.Leav_holidayActivity;
import com.dorrafen.psa.activity.leave.PlainDocListActivity;

import org.json.JSONObject;

/**
 * Leave cancellations waiting for the signed-in approver (/app/tdl/lvapps, type CLEAVE, the type the approval posts). A tapped one opens the leave screen in cancel-approval mode.
 */
public class Cancel_leave_Activity extends PlainDocListActivity {

	@Override
	protected String listPath() {
		return "/app/tdl/lvapps";
	}

	@Override
	protected String[] listParams() {
		return new String[] { "approver", docEmp(), "type", "CLEAVE" };
	}

	@Override
	protected int titleRes() {
		return R.string.approve_LeaveCancels;
	}

	@Override
	protected String[] rowKeys() {
		return new String[] { "empname", "typedesc", "bdate", "edate", "dtaken", "notes" };
	}

	@Override
	protected String[] reloadActions() {
		return new String[] { "leav_holiday_submit" };
	}

	@Override
	protected void openRow(JSONObject row) {
		Intent intent = new Intent(this, Leav_holidayActivity.class);
		intent.putExtra("load", "load");
		intent.putExtra("reqid", row.optString("reqid"));
		intent.putExtra("typedesc", row.optString("typedesc"));
		intent.putExtra("leave_type", "leave_cancel");
		startActivity(intent);
	}
}
