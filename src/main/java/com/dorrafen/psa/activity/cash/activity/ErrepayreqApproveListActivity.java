package com.dorrafen.psa.activity.cash.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.config.CookieTool;

import org.json.JSONObject;

/**
 * Repayments waiting for the signed-in approver (/app/tdl/errepayreqapps). A tapped one opens the repayment.
 */
public class ErrepayreqApproveListActivity extends PlainListActivity {

	@Override
	protected int getLimit() {
		return 100;
	}

	@Override
	protected String getListPath() {
		return "/app/tdl/errepayreqapps";
	}

	@Override
	protected String[] getListParams() {
		return new String[] { "approver", CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.docEmpKey, MODE_MULTI_PROCESS) };
	}

	@Override
	protected int getTitleRes() {
		return R.string.APP_RepaymentReq_Plural;
	}

	@Override
	protected String[] getRowKeys() {
		return new String[] { "empname", "desc", "notes", "reqdate", "rpamt", "currency" };
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, ErrepayreqDetailActivity.class);
		intent.putExtra("docid", row.optString("docid"));
		intent.putExtra("isApprove", true);
		startActivity(intent);
	}
}
