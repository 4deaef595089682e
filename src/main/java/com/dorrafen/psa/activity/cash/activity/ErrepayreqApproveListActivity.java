package com.dorrafen.psa.activity.cash.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.leave.PlainDocListActivity;

import org.json.JSONObject;

/**
 * Repayments waiting for the signed-in approver (/app/tdl/errepayreqapps). A tapped one opens the repayment.
 */
public class ErrepayreqApproveListActivity extends PlainDocListActivity {

	@Override
	protected String listPath() {
		return "/app/tdl/errepayreqapps";
	}

	@Override
	protected String[] listParams() {
		return new String[] { "approver", docEmp() };
	}

	@Override
	protected int titleRes() {
		return R.string.APP_RepaymentReq_Plural;
	}

	@Override
	protected String[] rowKeys() {
		return new String[] { "empname", "desc", "notes", "reqdate", "rpamt", "currency" };
	}

	@Override
	protected void openRow(JSONObject row) {
		Intent intent = new Intent(this, ErrepayreqDetailActivity.class);
		intent.putExtra("docid", row.optString("docid"));
		intent.putExtra("isApprove", true);
		startActivity(intent);
	}
}
