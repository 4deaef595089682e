package com.dorrafen.psa.activity.cash.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.loan.apply.LoanBaseActivity;
import com.dorrafen.psa.config.CookieTool;

import org.json.JSONObject;

/**
 * Cash requests waiting for the signed-in approver (/app/tdl/cashapps). A tapped one opens the cash request.
 */
public class CashApproveMainActivity extends PlainListActivity {

	@Override
	protected int getLimit() {
		return 100;
	}

	@Override
	protected String getListPath() {
		return "/app/tdl/cashapps";
	}

	@Override
	protected String[] getListParams() {
		return new String[] { "approver", CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.docEmpKey, MODE_MULTI_PROCESS) };
	}

	@Override
	protected int getTitleRes() {
		return R.string.approve_Cashs;
	}

	@Override
	protected String[] getRowKeys() {
		return new String[] { "empname", "desc", "notes", "reqdate", "amount", "currency" };
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, CashDeatilActivity.class);
		intent.putExtra("docid", row.optString("docid"));
		intent.putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPROVE);
		startActivity(intent);
	}
}
