package com.dorrafen.psa.activity.log.activity;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.journal.JournalReplyAllDataActivity;
import org.json.JSONObject;

/**
 * The user's work logs (module entry), each opened in JournalReplyAllDataActivity.
 */
public class LogMainListActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/log/list";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.journal_all;
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, JournalReplyAllDataActivity.class);
		intent.putExtra("reqid", row.optString("reqid"));
		intent.putExtra("status", "1");
		startActivity(intent);
	}
}
