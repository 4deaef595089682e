/*
 * Shows the user's documents of one custom OA type and opens a tapped one in
 * UserDefinedDetailActivity. start puts the type, name and cancel setting in the intent. initDate
 * reads them, turning null into an empty string, titles the bar with the name, wires the list and
 * calls loadData. loadData refills rows and labels side by side from the reply, so one tapped
 * position indexes both. A broadcast with action "UserDefinedDetailActivity" calls loadData again.
 */
package com.dorrafen.psa.activity.userdefined.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home module of one custom OA type: the user's own documents of that type (GET LIST_PATH with
 * oatype; code "2": datas[] with uuid, desc/title, date, statusdesc), each opened as the OA custom
 * detail in UserDefinedDetailActivity. Refreshed when a detail broadcasts
 * "UserDefinedDetailActivity".
 */
public class CustomMainActivity extends BaseActivity {
	public static final String LIST_PATH = "/app/oacustom/list";

	private ListView listView;
	private TextView emptyText;
	private String oaType;
	private String oaName;
	private String oaCancel;
	/**
	 * Kept in step with labels: the same index holds the reply row and its display text, while the
	 * adapter draws only labels.
	 */
	private final List<JSONObject> rows = new ArrayList<JSONObject>();
	private final List<String> labels = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	public static void start(Context context, String oatype, String oaname, String oacancel) {
		Intent intent = new Intent(context, CustomMainActivity.class);
		intent.putExtra("oatype", oatype);
		intent.putExtra("oaname", oaname);
		// Whether the type allows cancelling a document; passed on to the detail.
		intent.putExtra("oacancel", oacancel);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.approvals_plain_list;
	}

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.approvals_list);
		emptyText = (TextView) findViewById(R.id.approvals_empty);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Null extras become "", so the URL parameters, the title and the extras passed on to the
		// detail get an empty string rather than null.
		oaType = getIntent().getStringExtra("oatype") == null ? "" : getIntent().getStringExtra("oatype");
		oaName = getIntent().getStringExtra("oaname") == null ? "" : getIntent().getStringExtra("oaname");
		oaCancel = getIntent().getStringExtra("oacancel") == null ? "" : getIntent().getStringExtra("oacancel");
		// Uses the bar stored by initTitle, so that hook must have run before this one.
		navBarLayout.setTitle(oaName);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CustomMainActivity.this, UserDefinedDetailActivity.class);
				// optString gives "" when the row has no uuid; the detail is still opened with
				// that value.
				intent.putExtra("uuid", rows.get(position).optString("uuid"));
				intent.putExtra("titleDesc", oaName);
				intent.putExtra("oatype", oaType);
				intent.putExtra("oacancel", oaCancel);
				// Selects the OA custom detail mode of UserDefinedDetailActivity; titleDesc
				// carries the type name for it.
				intent.putExtra("modelType", UserDefinedDetailActivity.TYPE_OA_CUSTOM_DETAIL);
				startActivity(intent);
			}
		});
		loadData();
	}

	private void loadData() {
		// Asks for the first 100 documents only (start 0, limit 100); no further pages are
		// requested.
		String url = UrlBuilder.getInstance().buildUrl(this, LIST_PATH, "oatype", oaType, "start", "0", "limit", "100");
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				// Both lists are cleared first, so a reload replaces the rows instead of appending
				// to them.
				rows.clear();
				labels.clear();
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				if (datas != null) {
					for (int i = 0; i < datas.length(); i++) {
						JSONObject row = datas.optJSONObject(i);
						// Non-object entries are skipped in both lists together, keeping rows and
						// labels the same length.
						if (row == null) {
							continue;
						}
						rows.add(row);
						// desc is used when present, else title; a row with title "Trip", no desc
						// and statusdesc "Open" shows "Trip" and, on the next line, its date, two
						// spaces and "Open".
						String title = row.optString("desc", row.optString("title"));
						labels.add(title + "\n" + row.optString("date") + "  " + row.optString("statusdesc"));
					}
				}
				adapter.notifyDataSetChanged();
				// The empty text shows only when the reply held no usable rows, including when
				// datas is missing.
				emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
			}

			// Replies routed here leave the current list unchanged.
			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	@Override
	protected boolean registerReceiver() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		// oonReceive ignores the action, so any broadcast this filter lets through reloads the
		// list.
		filter.addAction("UserDefinedDetailActivity");
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
		loadData();
	}

	@Override
	protected void Destroy() {
	}
}
