/*
 * Lists the user's outsourcing receipts from LIST_PATH through PlainListActivity and opens the
 * tapped one.
 */
package com.dorrafen.psa.activity.alienchange.projectout;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import org.json.JSONObject;

/**
 * The user's outsourcing receipts (module entry), each opened in ProjectOutsourcingInfoActivity.
 */
public class ProjectOutsourcingActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/osrec/list";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.Outsourcing_RequestAprTitle;
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, ProjectOutsourcingInfoActivity.class);
		// The row's reqid is passed on as it is; optString gives an empty string when the row has
		// none.
		intent.putExtra("reqid", row.optString("reqid"));
		startActivity(intent);
	}
}
