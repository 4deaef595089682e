/*
 * Supplies PlainListActivity with the receipt list path and title, and opens a tapped row by its
 * reqid.
 */
package com.dorrafen.psa.activity.matrec.activity;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import org.json.JSONObject;

/**
 * The user's material receipts (module entry), each opened in MatrecEntryActivity.
 */
public class MatrecappsCommonMainActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/matrec/list";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.MatRec_NavTitleSingular;
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, MatrecEntryActivity.class);
		// optString gives "" when the row has no reqid.
		intent.putExtra("reqid", row.optString("reqid"));
		startActivity(intent);
	}
}
