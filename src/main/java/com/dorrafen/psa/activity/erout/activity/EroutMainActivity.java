/*
 * Fills in the hooks of PlainListActivity for the trip list: the server path, the title and the
 * row tap.
 */
package com.dorrafen.psa.activity.erout.activity;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import org.json.JSONObject;

/**
 * The user's business trips (module entry), each opened in EroutDetailActivity.
 */
public class EroutMainActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/erout/list";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.EROUT_ModuleTitleSingular;
	}

	@Override
	protected void onRowClick(JSONObject row) {
		// "200" opens the submitter's view; a null type adds no erouttype extra, request code 0
		// means plain startActivity, and flags 0 adds none.
		EroutDetailActivity.start(this, row.optString("reqid"), "200", null, 0, 0);
	}
}
