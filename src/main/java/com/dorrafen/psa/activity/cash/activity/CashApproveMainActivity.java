package com.dorrafen.psa.activity.cash.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.loan.apply.LoanBaseActivity;
import com.dorrafen.psa.activity.leave.PlainDocListActivity;

import org.json.JSONObject;

/**
 * Cash requests waiting for the signed-in approver (/app/tdl/cashapps). A tapped one opens the cash request.
 */
public class CashApproveMainActivity extends PlainDocListActivity {

	@Override
	protected String listPath() {
		return "/app/tdl/cashapps";
	}

	@Override
	protected String[] listParams() {
		return new String[] { "approver", docEmp() };
	}

	@Override
	protected int titleRes() {
		return R.string.approve_Cashs;
	}

	@Override
	protected String[] rowKeys() {
		return new String[] { "empname", "desc", "notes", "reqdate", "amount", "currency" };
	}

	@Override
	protected void openRow(JSONObject row) {
		Intent intent = new Intent(this, CashDeatilActivity.class);
		intent.putExtra("docid", row.optString("docid"));
		intent.putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPROVE);
		startActivity(intent);
	}
}
