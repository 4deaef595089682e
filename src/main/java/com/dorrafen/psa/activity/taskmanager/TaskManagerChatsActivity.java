/*
 * Binds a task's trends to a list with one row per trend and drives them through a
 * TaskManagerChatsController, which it sets up from the intent and the saved filter. Results come
 * back as ChatsEvent posts on the main thread. A chats event replaces the controller's cache and
 * the list; a reply event clears the input and reloads. The EventBus registration made in initDate
 * is undone in Destroy. The send button and the event handler both use controller, so it must be
 * created before either runs.
 */
package com.dorrafen.psa.activity.taskmanager;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.http.AsyncHttpController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The trends (messages) of one task, opened with "uuid", "proj", "wbs" and "titleDesc" (the task):
 * loaded through TaskManagerChatsController and shown one line per trend with its replies, of the
 * type and dates the filter screen (TaskManagerFiltrateChatsActivity) saved; its broadcast loads
 * them again. A message typed below is posted as a new trend (sendTrends) and the trends are
 * loaded again. The open screen is kept in instance, so a push for another task can close it first.
 */
public class TaskManagerChatsActivity extends BaseActivity implements ChatsView {
	/** The open task chat screen, or null. */
	public static Activity instance;

	private ListView listView;
	private TextView emptyText;
	private EditText messageEdit;
	private TaskManagerChatsController controller;
	/**
	 * The adapter's backing list, rebuilt in place by updateChats.
	 */
	private final List<String> lines = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.taskmanager_chats_layout;
	}

	@Override
	protected void findViewById() {
		// Set as soon as the views are looked up, before any data loads, so the static reference
		// points at this screen from the start of its setup.
		instance = this;
		listView = (ListView) findViewById(R.id.other_plain_list);
		emptyText = (TextView) findViewById(R.id.other_plain_empty);
		messageEdit = (EditText) findViewById(R.id.chats_message);
		findViewById(R.id.chats_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = messageEdit.getText().toString().trim();
				// Blank or whitespace-only input sends nothing.
				if (TextUtils.isEmpty(content)) {
					return;
				}
				controller.content = content;
				// Both ids are reset before each send so values left in the controller from an
				// earlier send do not carry into this one.
				controller.trendsId = "";
				controller.detailId = "";
				controller.sendTrends(null, null);
			}
		});
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		String title = getIntent().getStringExtra("titleDesc");
		// A missing or empty task description falls back to the generic title.
		if (TextUtils.isEmpty(title)) {
			navBarLayout.setTitle(R.string.systomchats);
		} else {
			navBarLayout.setTitle(title);
		}
		navBarLayout.setHomeAsUp(this);
		navBarLayout.setDoneTextView(R.string.chat_filter, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TaskManagerChatsActivity.this, TaskManagerFiltrateChatsActivity.class));
			}
		});
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines);
		listView.setAdapter(adapter);
		// Registered before loading starts, so the first ChatsEvent already has a subscriber.
		EventBus.getDefault().register(this);
		controller = new TaskManagerChatsController(this);
		controller.view = this;
		controller.uuid = extra("uuid");
		controller.projectId = extra("proj");
		controller.wbsId = extra("wbs");
		controller.taskDesc = extra("titleDesc");
		// init runs before loadFiltered, which reads currentEmpId from the controller to pick the
		// preferences file.
		controller.init(AsyncHttpController.getInstance(this));
		loadFiltered();
	}

	/** Loads the trends of the filter saved under the user's empid (type, startdate, enddate). */
	private void loadFiltered() {
		// When nothing was saved, the defaults are type "2" and empty start and end dates.
		SharedPreferences preferences = getSharedPreferences(controller.currentEmpId, MODE_MULTI_PROCESS);
		controller.type = preferences.getString("type", "2");
		controller.beginDate = preferences.getString("startdate", "");
		controller.endDate = preferences.getString("enddate", "");
		controller.loadTrends();
	}

	private String extra(String key) {
		String value = getIntent().getStringExtra(key);
		// An absent extra becomes "", so the controller's ids are empty strings rather than null.
		return value == null ? "" : value;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChatsEvent(ChatsEvent event) {
		// Reply results are checked first: the sent text is cleared and the whole list is loaded
		// again instead of adding the new item in place.
		if (TextUtils.equals(controller.replyEventTag, event.getTag())) {
			messageEdit.setText("");
			controller.loadTrends();
			return;
		}
		// Events with any other tag, and chats events with no list, are ignored.
		if (!TextUtils.equals(controller.chatsEventTag, event.getTag()) || event.getChats() == null) {
			return;
		}
		// The cache is replaced, not merged, so after an event it holds exactly the list being
		// shown.
		controller.cachedChats.clear();
		controller.cachedChats.addAll(event.getChats());
		updateChats(event.getChats());
	}

	@Override
	public void updateChats(List<TaskManagerChatsModel> chats) {
		lines.clear();
		for (TaskManagerChatsModel chat : chats) {
			StringBuilder line = new StringBuilder();
			// Each trend becomes one multi-line row: "date time", then the content, then an
			// indented "  - " line for each reply; a null detaillist adds no reply lines.
			line.append(chat.getDate()).append(' ').append(chat.getTime()).append('\n').append(chat.getContent());
			if (chat.getDetaillist() != null) {
				for (TaskManagerChatsDetailModel reply : chat.getDetaillist()) {
					line.append("\n  - ").append(reply.getContent());
				}
			}
			lines.add(line.toString());
		}
		adapter.notifyDataSetChanged();
		// The empty text shows only when there are no trends.
		emptyText.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	protected boolean registerReceiver() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("TaskManagerFiltrateChatsActivity");
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
		// Any received broadcast reloads using the filter the filter screen saved; only that
		// screen's action is registered above.
		loadFiltered();
	}

	@Override
	protected void Destroy() {
		EventBus.getDefault().unregister(this);
		// Cleared only if it still points at this screen, so a newer screen opened meanwhile keeps
		// its reference.
		if (instance == this) {
			instance = null;
		}
	}
}
