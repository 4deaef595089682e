/*
 * Lists attendance correction requests, one text row each, from a single GET built from the
 * "reqids" and "date" extras. A successful reply refills labels, the list the ArrayAdapter shows,
 * and the empty text appears when nothing was added. The screen only reads: it has no click
 * handling, no receiver and no reload.
 */
package com.dorrafen.psa.activity.attendance;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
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
 * The attendance (clock-in correction) requests, by their ids ("reqids") or, when that is empty,
 * of one day ("date"): GET DETAIL_PATH; code "2": datas[] with empname, date, time, typedesc,
 * reason, statusdesc, shown one per row.
 */
public class AttendanceApproveDetailActivity extends BaseActivity {
	/**
	 * Query path of the GET; the reqids and date are sent as query parameters.
	 */
	public static final String DETAIL_PATH = "/app/tdl/tcappdetail";

	private ListView listView;
	private TextView emptyText;
	/**
	 * The adapter's own backing list; it is cleared and refilled in place, so the adapter never
	 * needs replacing.
	 */
	private final List<String> labels = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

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
		navBarLayout.setTitle(R.string.Attendance_retroactive_entry);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels);
		listView.setAdapter(adapter);
		// A missing extra becomes an empty string, so the URL never carries a null value.
		String reqids = getIntent().getStringExtra("reqids") == null ? "" : getIntent().getStringExtra("reqids");
		String date = getIntent().getStringExtra("date") == null ? "" : getIntent().getStringExtra("date");
		String url = UrlBuilder.getInstance().buildUrl(this, DETAIL_PATH, "reqids", reqids, "date", date);
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				// Cleared first, so a repeat reply replaces the rows instead of adding to them.
				labels.clear();
				// A missing or non-array "datas" leaves the list empty, and the empty text then
				// shows.
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				if (datas != null) {
					for (int i = 0; i < datas.length(); i++) {
						// Entries that are not objects give null and are skipped.
						JSONObject row = datas.optJSONObject(i);
						if (row != null) {
							// Two lines per request: "empname  date time", then "typedesc  reason
							// statusdesc"; optString gives "" for absent keys.
							labels.add(row.optString("empname") + "  " + row.optString("date") + " " + row.optString("time")
									+ "\n" + row.optString("typedesc") + "  " + row.optString("reason")
									+ "  " + row.optString("statusdesc"));
						}
					}
				}
				// Notified once, after the whole refill.
				adapter.notifyDataSetChanged();
				emptyText.setVisibility(labels.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	@Override
	protected boolean registerReceiver() {
		// No broadcasts are received, so the hooks below stay empty.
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
