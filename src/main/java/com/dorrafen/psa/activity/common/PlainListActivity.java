package com.dorrafen.psa.activity.common;

import android.content.IntentFilter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import java.util.Iterator;
import java.util.List;

/**
 * A plain list screen: GETs getListPath() (start, limit and the subclass's parameters), shows
 * each row of "datas" that acceptRow takes as a title and a subtitle (or as rowText), hands a
 * tapped row to onRowClick, loads again on the broadcasts of getReloadActions(), and offers Create
 * in the nav bar when getCreateIntent() gives a screen.
 */
public abstract class PlainListActivity extends BaseActivity {
	/**
	 * start is always 0, so only the first LIMIT rows are ever asked for and there is no paging.
	 */
	protected static final int LIMIT = 50;

	/**
	 * Holds only the rows acceptRow took, so list positions index this list and not the reply's
	 * "datas".
	 */
	protected final List<JSONObject> rows = new ArrayList<JSONObject>();
	protected ListView listView;
	protected TextView emptyText;
	protected RowAdapter adapter;

	/** Server path of the list. */
	protected abstract String getListPath();

	/** Title of the screen (a string resource). */
	protected abstract int getTitleRes();

	/** Further query parameters, as key, value, key, value... */
	protected String[] getListParams() {
		return new String[0];
	}

	/** Rows asked for (start 0, limit this); 0 sends neither start nor limit. */
	protected int getLimit() {
		return LIMIT;
	}

	/** Broadcast actions that load the list again. */
	protected String[] getReloadActions() {
		return new String[0];
	}

	/** Whether a row of the reply is listed. */
	protected boolean acceptRow(JSONObject row) {
		return true;
	}

	/** Called with the tapped row. */
	protected void onRowClick(JSONObject row) {
	}

	/** The screen that makes a new document, which the nav bar's Create opens; null offers none. */
	protected Intent getCreateIntent() {
		return null;
	}

	/** Keys whose values make a row's text (see rowText); null shows rowTitle and rowSubtitle. */
	protected String[] getRowKeys() {
		return null;
	}

	/**
	 * The row's whole text, or null to show rowTitle over rowSubtitle. By default the non-empty
	 * values of getRowKeys(): the first on a line of its own, the others after it.
	 */
	protected String rowText(JSONObject row) {
		String[] keys = getRowKeys();
		if (keys == null) {
			return null;
		}
		List<String> values = values(row, keys);
		// "" rather than null, so a row with no values shows a blank title and no subtitle.
		if (values.isEmpty()) {
			return "";
		}
		// For example, values A, B, C give "A\nB  C", and A alone gives "A".
		String rest = TextUtils.join("  ", values.subList(1, values.size()));
		return TextUtils.isEmpty(rest) ? values.get(0) : values.get(0) + "\n" + rest;
	}

	/** The row's title: its first non-empty description field. */
	protected String rowTitle(JSONObject row) {
		return first(row, "desc", "title", "reqdesc", "docdesc", "name", "empname", "projdesc", "notes", "reqid");
	}

	/** The row's subtitle: its date and status. */
	protected String rowSubtitle(JSONObject row) {
		String date = first(row, "reqdate", "date", "createdate", "sdate");
		String status = first(row, "statusdesc", "status");
		return TextUtils.isEmpty(status) ? date : date + "  " + status;
	}

	/** The non-empty plain values of the given keys, or of every field of the row when none is given. */
	public static List<String> values(JSONObject row, String... keys) {
		List<String> names = new ArrayList<String>();
		// An empty keys array means every field of the row. So getRowKeys() returning an empty
		// array lists all fields.
		if (keys.length > 0) {
			for (String key : keys) {
				names.add(key);
			}
		} else {
			Iterator<String> it = row.keys();
			while (it.hasNext()) {
				names.add(it.next());
			}
		}
		List<String> values = new ArrayList<String>();
		for (String name : names) {
			Object value = row.opt(name);
			// Nested lists and objects are left out, and only plain values become text.
			if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
				String text = first(row, name);
				if (!TextUtils.isEmpty(text)) {
					values.add(text);
				}
			}
		}
		return values;
	}

	/** An extra of the intent, or "" when absent. */
	protected String extra(String key) {
		String value = getIntent().getStringExtra(key);
		return value == null ? "" : value;
	}

	public static String first(JSONObject row, String... keys) {
		for (String key : keys) {
			String value = row.optString(key);
			// optString gives a JSON null as "null", which counts as empty here.
			if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
				return value;
			}
		}
		// Never null: a row with no usable key gives "".
		return "";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.other_plain_list;
	}

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.other_plain_list);
		emptyText = (TextView) findViewById(R.id.other_plain_empty);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		navBarLayout.setTitle(getTitleRes());
		navBarLayout.setHomeAsUp(this);
		// getCreateIntent is called again on each tap, so it should build a new Intent every time.
		if (getCreateIntent() != null) {
			navBarLayout.setDoneTextView(R.string.Public_CreatDoc, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(getCreateIntent());
				}
			});
		}
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		adapter = new RowAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onRowClick(rows.get(position));
			}
		});
		requestData();
	}

	/** Loads the list again. */
	protected void requestData() {
		List<String> keyValues = new ArrayList<String>();
		// start and limit go first. A limit of 0 or less sends neither.
		if (getLimit() > 0) {
			keyValues.add("start");
			keyValues.add("0");
			keyValues.add("limit");
			keyValues.add(String.valueOf(getLimit()));
		}
		for (String s : getListParams()) {
			// A null parameter becomes "", so the key, value pairs stay aligned.
			keyValues.add(s == null ? "" : s);
		}
		String url = UrlBuilder.getInstance().buildUrl(this, getListPath(), keyValues.toArray(new String[0]));
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				// Cleared before the code check. A reply other than "2", or one without "datas",
				// empties the list and shows the empty text.
				rows.clear();
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				if ("2".equals(((JSONObject) json).optString("code")) && datas != null) {
					for (int i = 0; i < datas.length(); i++) {
						if (datas.optJSONObject(i) != null && acceptRow(datas.optJSONObject(i))) {
							rows.add(datas.optJSONObject(i));
						}
					}
				}
				showRows();
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	protected void showRows() {
		adapter.notifyDataSetChanged();
		emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	protected class RowAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView
					: LayoutInflater.from(PlainListActivity.this).inflate(R.layout.other_plain_row, parent, false);
			JSONObject row = rows.get(position);
			String text = rowText(row);
			TextView sub = (TextView) view.findViewById(R.id.other_row_sub);
			((TextView) view.findViewById(R.id.other_row_title)).setText(text != null ? text : rowTitle(row));
			sub.setText(text != null ? "" : rowSubtitle(row));
			sub.setVisibility(text != null ? View.GONE : View.VISIBLE);
			return view;
		}
	}

	@Override
	protected boolean registerReceiver() {
		// The receiver is registered only when there are reload actions.
		return getReloadActions().length > 0;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		for (String action : getReloadActions()) {
			filter.addAction(action);
		}
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
		requestData();
	}

	@Override
	protected void Destroy() {
	}
}
