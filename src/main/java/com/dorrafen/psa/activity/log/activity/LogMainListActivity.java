/*
 * Supplies PlainListActivity with the work-log list path, the title and the broadcast action that
 * reloads the list. It also adds a long press that sends the pressed log to the folder picker. A
 * normal tap opens the log for reading with status "1".
 */
package com.dorrafen.psa.activity.log.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.journal.JournalMuluActivity;
import com.dorrafen.psa.activity.journal.JournalPerson_New;
import com.dorrafen.psa.activity.journal.JournalReplyAllDataActivity;
import com.google.gson.Gson;
import org.json.JSONObject;

/**
 * The user's work logs (module entry), each opened in JournalReplyAllDataActivity; a long-pressed
 * one is moved into one of the user's log folders (JournalMuluActivity), after which the list
 * loads again.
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
	protected String[] getReloadActions() {
		// A broadcast with this action makes the base list load again.
		return new String[]{"JournalAddActivity100"};
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Called first so the base class's setup runs before the long-press listener is added to
		// listView.
		super.initDate(savedInstanceState);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's JSON is mapped by Gson onto JournalPerson_New only to read its reqid
				// and parentid for the move.
				JournalPerson_New log = new Gson().fromJson(rows.get(position).toString(), JournalPerson_New.class);
				Intent intent = new Intent(LogMainListActivity.this, JournalMuluActivity.class);
				// "move" "file", the log's reqid under "reqids", its current parent under
				// "orgparentid" and "jump" "100" tell the folder picker what to move and from
				// where.
				intent.putExtra("move", "file");
				intent.putExtra("reqids", log.getReqid());
				intent.putExtra("orgparentid", log.getParentid());
				intent.putExtra("jump", "100");
				startActivity(intent);
				// Returning true consumes the long press, so the row's normal click does not also
				// open the log.
				return true;
			}
		});
	}

	@Override
	protected void onRowClick(JSONObject row) {
		Intent intent = new Intent(this, JournalReplyAllDataActivity.class);
		intent.putExtra("reqid", row.optString("reqid"));
		intent.putExtra("status", "1");
		startActivity(intent);
	}
}
