package com.dorrafen.psa.activity.leave;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The plain form shared by the document list screens of leave, overtime, cash, repayment and
 * appeals: one GET of a list path, each "datas" row shown as one line of its fields, a tap handed to
 * the subclass. Reloads on the broadcasts the subclass names.
 */
public abstract class PlainDocListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	protected ListView listView;
	protected TextView emptyView;
	protected final List<JSONObject> rows = new ArrayList<>();
	protected ArrayAdapter<String> adapter;

	/** Server path of the list, e.g. "/app/tdl/lvapps". */
	protected abstract String listPath();

	/** Extra query pairs (key, value, ...) after start and limit. */
	protected String[] listParams() {
		return new String[0];
	}

	/** Title string resource. */
	protected abstract int titleRes();

	/** Row fields shown, in order; empty values are skipped. */
	protected abstract String[] rowKeys();

	/** A tapped row. */
	protected abstract void openRow(JSONObject row);

	/** Broadcast actions that reload the list. */
	protected String[] reloadActions() {
		return new String[0];
	}

	/** The signed-in employee, the approver of the approval lists. */
	protected String docEmp() {
		return CookieTool.getString(this, CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.docEmpKey, MODE_MULTI_PROCESS);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.area_leave_plain_list;
	}

	@Override
	protected boolean registerReceiver() {
		return reloadActions().length > 0;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		for (String action : reloadActions()) {
			filter.addAction(action);
		}
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
		load();
	}

	@Override
	protected void findViewById() {
		listView = (ListView) findViewById(R.id.area_leave_list);
		emptyView = (TextView) findViewById(R.id.area_leave_empty);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		this.navBarLayout = navBarLayout;
		navBarLayout.setTitle(titleRes());
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		load();
	}

	@Override
	protected void Destroy() {
	}

	protected void load() {
		List<String> pairs = new ArrayList<>();
		pairs.add("start");
		pairs.add("0");
		pairs.add("limit");
		pairs.add("100");
		for (String p : listParams()) {
			pairs.add(p);
		}
		String url = UrlBuilder.getInstance().buildUrl(this, listPath(), pairs.toArray(new String[0]));
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object jsonObject) {
				showRows(((JSONObject) jsonObject).optJSONArray("datas"));
			}

			@Override
			public void onHaiSuccessOther(Object jsonObject) {
				showRows(null);
			}
		});
	}

	protected void showRows(JSONArray datas) {
		rows.clear();
		List<String> texts = new ArrayList<>();
		for (int i = 0; datas != null && i < datas.length(); i++) {
			JSONObject row = datas.optJSONObject(i);
			if (row == null) continue;
			rows.add(row);
			texts.add(rowText(row));
		}
		adapter.clear();
		adapter.addAll(texts);
		adapter.notifyDataSetChanged();
		emptyView.setText(ResourceCache.getInstance(this).getLabel(R.string.area_leave_no_data));
		emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
	}

	protected String rowText(JSONObject row) {
		StringBuilder sb = new StringBuilder();
		for (String key : rowKeys()) {
			String value = row.optString(key);
			if (TextUtils.isEmpty(value) || "null".equals(value)) continue;
			if (sb.length() > 0) sb.append(sb.indexOf("\n") < 0 ? "\n" : "  ");
			sb.append(value);
		}
		return sb.toString();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < rows.size()) {
			openRow(rows.get(position));
		}
	}
}
