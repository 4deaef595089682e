/*
 * Lets the user pick one task of a project from the server's list and hands it back to the calling
 * screen. start passes the module, the current wbs and the project as extras. initDate reads them,
 * falls back to the timesheet module and loads with an empty filter. Each search action reloads
 * with the typed text, and each successful response replaces tasks and rebuilds the list, checking
 * the row whose wbs matches the one passed in. A row tap returns the Wbs at that position, so the
 * list rows and tasks must stay in the same order.
 */
package com.dorrafen.psa.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.Wbs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Task (WBS) picker of a project: GET /app/{module}/findwbs (proj, filter, start, limit) and shows
 * datas[] wbs/wbsdesc; the chosen task comes back as a Wbs under "data" (RESULT_OK).
 */
public class FindTaskActvitiy extends BaseActivity {
	/** The module whose findwbs is asked; the value is the path segment. */
	public static final String TYPE_TIMESHEET = "ts";
	public static final String TYPE_TEAMTS = "teamts";
	public static final String TYPE_MTUSE = "mtuse";
	public static final String TYPE_LOAN = "cash";
	public static final String TYPE_LEAVE = "lv";
	public static final String TYPE_ERRAND = "ow";
	public static final String TYPE_OVERTIME = "ot";
	public static final String TYPE_EXPENSE = "exp";

	/**
	 * Only the first LIMIT tasks (start 0) are requested; reaching tasks beyond them depends on
	 * the search filter.
	 */
	private static final int LIMIT = 100;

	private EditText searchEdit;
	private ListView listView;
	private final List<Wbs> tasks = new ArrayList<Wbs>();
	/**
	 * wbs is the task the caller already chose and is used only to pre-check its row; proj scopes
	 * every request.
	 */
	private String type, wbs, proj;

	/**
	 * Opens the picker for the tasks of proj; the caller's onActivityResult gets requestCode.
	 */
	public static void start(Context context, String type, String wbs, String proj, int requestCode) {
		// The context must be an Activity, because it is cast to call startActivityForResult.
		Intent intent = new Intent(context, FindTaskActvitiy.class);
		intent.putExtra("type", type);
		// Null wbs and proj are stored as empty strings, so later reads see empty text rather than
		// null.
		intent.putExtra("wbs", wbs == null ? "" : wbs);
		intent.putExtra("proj", proj == null ? "" : proj);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.findtask_layout;
	}

	@Override
	protected void findViewById() {
		searchEdit = (EditText) findViewById(R.id.findtask_edit);
		listView = (ListView) findViewById(R.id.findtask_list);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// position indexes tasks directly, which holds because showTasks builds the labels
				// from tasks in the same order.
				bundle.putSerializable("data", tasks.get(position));
				Intent data = new Intent();
				data.putExtras(bundle);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action reloads the list; returning false leaves the
				// default editor handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					loadTasks(searchEdit.getText().toString().trim());
				}
				return false;
			}
		});
	}

	@Override
	protected void initTitle(NavBarLayout navBar) {
		navBar.setTitle(R.string.uib2_select_task);
		navBar.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		type = getIntent().getStringExtra("type");
		wbs = getIntent().getStringExtra("wbs");
		proj = getIntent().getStringExtra("proj");
		// A missing type falls back to the timesheet module, so the request path becomes
		// /app/ts/findwbs.
		if (TextUtils.isEmpty(type)) {
			type = TYPE_TIMESHEET;
		}
		loadTasks("");
	}

	private void loadTasks(String filter) {
		String url = UrlBuilder.getInstance().buildUrl(this, "/app/" + type + "/findwbs", "proj", proj,
				"filter", filter, "start", "0", "limit", String.valueOf(LIMIT));
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object response) {
				// The old list is dropped before refilling, so an empty or missing datas array
				// shows an empty list; entries that are not objects are skipped.
				tasks.clear();
				JSONArray datas = ((JSONObject) response).optJSONArray("datas");
				for (int i = 0; datas != null && i < datas.length(); i++) {
					JSONObject json = datas.optJSONObject(i);
					if (json != null) {
						tasks.add(new Wbs(json.optString("wbs"), json.optString("wbsdesc")));
					}
				}
				showTasks();
			}

			@Override
			public void onHaiSuccessOther(Object response) {
			}
		});
	}

	private void showTasks() {
		List<String> labels = new ArrayList<String>();
		for (Wbs task : tasks) {
			labels.add(task.getWbsdesc());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, labels));
		for (int i = 0; i < tasks.size(); i++) {
			// An empty wbs checks nothing. If several tasks share the wbs code, each one is set in
			// turn, and single-choice mode leaves the last one checked.
			if (!TextUtils.isEmpty(wbs) && TextUtils.equals(wbs, tasks.get(i).getWbs())) {
				listView.setItemChecked(i, true);
			}
		}
	}

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void Destroy() {
	}
}
