package com.dorrafen.psa.activity.cash.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.loan.apply.LoanBaseActivity;
import com.dorrafen.psa.activity.leave.PlainDocListActivity;

import org.json.JSONObject;

/**
 * The signed-in employee's cash requests (/app/cash/findlist). A tapped one opens the cash request.
 */
public class CashMainActivity extends PlainDocListActivity {

	@Override
	protected String listPath() {
		return "/app/cash/findlist";
	}

	@Override
	protected int titleRes() {
		return R.string.Cash_CashAprTitle;
	}

	@Override
	protected String[] rowKeys() {
		return new String[] { "desc", "notes", "reqdate", "amount", "currency" };
	}

	@Override
	protected void openRow(JSONObject row) {
		Intent intent = new Intent(this, CashDeatilActivity.class);
		intent.putExtra("docid", row.optString("docid"));
		intent.putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPLY);
		startActivity(intent);
	}
}
