/*
 * Lists the announcements from LIST_PATH through PlainListActivity and opens the tapped one.
 */
package com.dorrafen.psa.activity.announcement;

import android.content.Intent;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import org.json.JSONObject;

/**
 * The announcements (module entry), each opened in Announcement_DetailActivity.
 */
public class AnnouncementActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/notice/list";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.AnnApprove_Singular;
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, Announcement_DetailActivity.class);
		// The id goes under msgid, which Announcement_DetailActivity copies to uuid when the
		// intent has no uuid extra.
		intent.putExtra("msgid", PlainListActivity.first(row, "msgid", "reqid", "uuid"));
		startActivity(intent);
	}
}
