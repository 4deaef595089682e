package com.dorrafen.psa.activity.cash.activity;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.loan.apply.LoanBaseActivity;

import org.json.JSONObject;

/**
 * The signed-in employee's cash requests (/app/cash/findlist). A tapped one opens the cash request.
 */
public class CashMainActivity extends PlainListActivity {

	@Override
	protected int getLimit() {
		return 100;
	}

	@Override
	protected String getListPath() {
		return "/app/cash/findlist";
	}

	@Override
	protected int getTitleRes() {
		return R.string.Cash_CashAprTitle;
	}

	@Override
	protected String[] getRowKeys() {
		return new String[] { "desc", "notes", "reqdate", "amount", "currency" };
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, CashDeatilActivity.class);
		intent.putExtra("docid", row.optString("docid"));
		intent.putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPLY);
		startActivity(intent);
	}
}
