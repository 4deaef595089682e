package com.dorrafen.psa.activity.appeal;

import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;

import org.json.JSONObject;

/**
 * The signed-in employee's appeals (grievances): description, type, status, creation date and
 * stage of each (LIST_PATH). A tapped one opens AppealDetailActivity.
 */
public class AppealListActivity extends PlainListActivity {

	public static final String LIST_PATH = "/app/grie/list";

	@Override
	protected int getLimit() {
		return 100;
	}

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.area_leave_appeal_title;
	}

	@Override
	protected String[] getRowKeys() {
		return new String[] { "desc", "createdate", "stage", "type", "status" };
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, AppealDetailActivity.class);
		intent.putExtra("grieid", row.optString("grieid"));
		startActivity(intent);
	}
}
