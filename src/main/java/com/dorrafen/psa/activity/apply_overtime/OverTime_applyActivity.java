package com.dorrafen.psa.activity.apply_overtime;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.overtime_application.OvertimeAppliDetailActivity;
import com.dorrafen.psa.config.CookieTool;

import org.json.JSONObject;

/**
 * Overtime documents waiting for the signed-in approver (/app/tdl/otapps). A tapped one opens the overtime document read-only.
 */
public class OverTime_applyActivity extends PlainListActivity {

	@Override
	protected int getLimit() {
		return 100;
	}

	@Override
	protected String getListPath() {
		return "/app/tdl/otapps";
	}

	@Override
	protected String[] getListParams() {
		return new String[] { "approver", CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.docEmpKey, MODE_MULTI_PROCESS) };
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_Overtimes;
	}

	@Override
	protected String[] getRowKeys() {
		return new String[] { "empname", "docdesc", "desc", "reqdate", "date" };
	}

	@Override
	protected String[] getReloadActions() {
		return new String[] { "OvertimeApplicationActivity" };
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, OvertimeAppliDetailActivity.class);
		intent.putExtra("docid", row.optString("docid"));
		intent.putExtra("status", "");
		intent.putExtra("isEditor", false);
		startActivity(intent);
	}
}
