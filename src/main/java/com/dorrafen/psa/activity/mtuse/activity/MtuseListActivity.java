/*
 * Fills in PlainListActivity's hooks for material use requests: the list path, title, the intent
 * for a new request, the broadcast that triggers a reload, and how each JSON row becomes a title,
 * a subtitle and a click target.
 */
package com.dorrafen.psa.activity.mtuse.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.mtuse.model.MtuseListModel;
import org.json.JSONObject;

/**
 * The user's material use requests (module entry), each read into MtuseListModel and opened in
 * MtuseDetailActivity; the nav bar's button opens a new one. Loads again when a request changes.
 */
public class MtuseListActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/mtuse/list";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.Material_MaterialAprTitle;
	}

	@Override
	protected Intent getCreateIntent() {
		Intent intent = new Intent(this, MtuseDetailActivity.class);
		// Type "0" opens the detail as the user's own request, so the form is editable.
		intent.putExtra("type", "0");
		return intent;
	}

	@Override
	protected String[] getReloadActions() {
		return new String[] { MtuseDetailActivity.ACTION_CHANGED };
	}

	@Override
	protected String rowTitle(JSONObject row) {
		// Each row is parsed into MtuseListModel separately for the title and for the subtitle.
		return JSON.parseObject(row.toString(), MtuseListModel.class).getDesc();
	}

	@Override
	protected String rowSubtitle(JSONObject row) {
		MtuseListModel request = JSON.parseObject(row.toString(), MtuseListModel.class);
		StringBuilder text = new StringBuilder();
		// Non-empty values are joined with two spaces: a row with project "P" and date "D" but no
		// location or status gives "P  D".
		for (String value : new String[] { request.getProjdesc(), request.getLocdesc(), request.getRequireddate(), first(row, "statusdesc") }) {
			if (!TextUtils.isEmpty(value)) {
				text.append(text.length() > 0 ? "  " : "").append(value);
			}
		}
		return text.toString();
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, MtuseDetailActivity.class);
		// The row's reqid makes the detail screen load that request instead of starting a new one.
		intent.putExtra("reqid", row.optString("reqid"));
		intent.putExtra("type", "0");
		startActivity(intent);
	}
}
