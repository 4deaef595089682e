package com.dorrafen.psa.activity.announcement;

import android.content.Intent;
import android.os.Bundle;

import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;

/**
 * One announcement, opened with its id under "msgid": shown by UserDefinedDetailActivity as a
 * notice (TYPE_NOTICE, the notice detail page).
 */
public class Announcement_DetailActivity extends UserDefinedDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Only when no uuid is given: msgid becomes uuid ("" if absent) and the notice type is
		// set.
		if (intent != null && intent.getStringExtra("uuid") == null) {
			intent.putExtra("uuid", intent.getStringExtra("msgid") == null ? "" : intent.getStringExtra("msgid"));
			intent.putExtra("modelType", TYPE_NOTICE);
		}
		// The extras are set before super.onCreate so the detail screen sees them.
		super.onCreate(savedInstanceState);
	}
}
