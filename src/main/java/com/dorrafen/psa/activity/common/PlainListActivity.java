package com.dorrafen.psa.activity.common;

import android.content.IntentFilter;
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
import java.util.List;

/**
 * A plain list screen: GETs getListPath() (start, limit and the subclass's parameters), shows
 * each row of "datas" as a title and a subtitle, and hands a tapped row to onRowClick.
 */
public abstract class PlainListActivity extends BaseActivity {
	protected static final int LIMIT = 50;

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

	/** Called with the tapped row. */
	protected void onRowClick(JSONObject row) {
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

	public static String first(JSONObject row, String... keys) {
		for (String key : keys) {
			String value = row.optString(key);
			if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
				return value;
			}
		}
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
		keyValues.add("start");
		keyValues.add("0");
		keyValues.add("limit");
		keyValues.add(String.valueOf(LIMIT));
		for (String s : getListParams()) {
			keyValues.add(s == null ? "" : s);
		}
		String url = UrlBuilder.getInstance().buildUrl(this, getListPath(), keyValues.toArray(new String[0]));
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				rows.clear();
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				if ("2".equals(((JSONObject) json).optString("code")) && datas != null) {
					for (int i = 0; i < datas.length(); i++) {
						if (datas.optJSONObject(i) != null) {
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
			((TextView) view.findViewById(R.id.other_row_title)).setText(rowTitle(row));
			((TextView) view.findViewById(R.id.other_row_sub)).setText(rowSubtitle(row));
			return view;
		}
	}

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected void Destroy() {
	}
}
