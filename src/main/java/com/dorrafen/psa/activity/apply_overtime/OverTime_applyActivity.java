package com.dorrafen.psa.activity.apply_overtime;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.overtime_application.OvertimeAppliDetailActivity;
import com.dorrafen.psa.activity.leave.PlainDocListActivity;

import org.json.JSONObject;

/**
 * Overtime documents waiting for the signed-in approver (/app/tdl/otapps). A tapped one opens the overtime document read-only.
 */
public class OverTime_applyActivity extends PlainDocListActivity {

	@Override
	protected String listPath() {
		return "/app/tdl/otapps";
	}

	@Override
	protected String[] listParams() {
		return new String[] { "approver", docEmp() };
	}

	@Override
	protected int titleRes() {
		return R.string.approve_Overtimes;
	}

	@Override
	protected String[] rowKeys() {
		return new String[] { "empname", "docdesc", "desc", "reqdate", "date" };
	}

	@Override
	protected String[] reloadActions() {
		return new String[] { "OvertimeApplicationActivity" };
	}

	@Override
	protected void openRow(JSONObject row) {
		Intent intent = new Intent(this, OvertimeAppliDetailActivity.class);
		intent.putExtra("docid", row.optString("docid"));
		intent.putExtra("status", "");
		intent.putExtra("isEditor", false);
		startActivity(intent);
	}
}
