package com.dorrafen.psa.activity.appeal;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.leave.PlainDocListActivity;

import org.json.JSONObject;

/**
 * The signed-in employee's appeals (grievances): description, type, status, creation date and
 * stage of each (LIST_PATH). A tapped one opens AppealDetailActivity.
 */
public class AppealListActivity extends PlainDocListActivity {

	public static final String LIST_PATH = "/app/grie/list";

	@Override
	protected String listPath() {
		return LIST_PATH;
	}

	@Override
	protected int titleRes() {
		return R.string.area_leave_appeal_title;
	}

	@Override
	protected String[] rowKeys() {
		return new String[] { "desc", "createdate", "stage", "type", "status" };
	}

	@Override
	protected void openRow(JSONObject row) {
		Intent intent = new Intent(this, AppealDetailActivity.class);
		intent.putExtra("grieid", row.optString("grieid"));
		startActivity(intent);
	}
}
