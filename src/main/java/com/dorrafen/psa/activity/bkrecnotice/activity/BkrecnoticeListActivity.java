/*
 * Lists the bank receipt notices in an ArrayAdapter of text lines and opens a tapped notice as a
 * receipt confirmation document. loadData runs once from initDate. It fills rows (the parsed
 * models) and labels (their text) together, in the same order. That order is what lets a click
 * position index rows directly.
 */
package com.dorrafen.psa.activity.bkrecnotice.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeListModel;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank receipt notice module: the notices of money received (GET LIST_PATH; code "2": datas[]
 * with docid, bkrecnoticepayname, bkrecnoticeamt, currency, bkrecnoticedate, bkrecnoticecus,
 * status), each opened as a receipt confirmation document in UserDefinedDetailActivity.
 */
public class BkrecnoticeListActivity extends BaseActivity {
	public static final String LIST_PATH = "/app/bkrecnotice/list";

	/**
	 * rows and labels are parallel: labels.get(i) describes rows.get(i), and both are cleared and
	 * filled in the same reply.
	 */
	private ListView listView;
	private TextView emptyText;
	private final List<BkrecnoticeListModel> rows = new ArrayList<BkrecnoticeListModel>();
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
		navBarLayout.setTitle(R.string.Payment_PaymentNotice);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels);
		listView.setAdapter(adapter);
		// The position counts the adapter's labels, which line up one for one with rows.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(BkrecnoticeListActivity.this, UserDefinedDetailActivity.class);
				// The notice's docid is passed as the document's reqid.
				intent.putExtra("reqid", rows.get(position).getDocid());
				// Fixed detail kind: every notice opens as a receipt confirmation.
				intent.putExtra("type", "CMRECEIPTCONFIRM");
				startActivity(intent);
			}
		});
		loadData();
	}

	private void loadData() {
		// Asks only for the first 100 notices, from index 0; nothing here fetches more.
		String url = UrlBuilder.getInstance().buildUrl(this, LIST_PATH, "start", "0", "limit", "100");
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				// Both lists are cleared together so they stay the same length.
				rows.clear();
				labels.clear();
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				if (datas != null) {
					// fastjson fills each model by matching JSON keys to its field names.
					rows.addAll(JSON.parseArray(datas.toString(), BkrecnoticeListModel.class));
					for (BkrecnoticeListModel row : rows) {
						// Two lines per notice, e.g. "payer  1500.00 CNY", then "date  customer".
						labels.add(row.getBkrecnoticepayname() + "  " + row.getBkrecnoticeamt() + " " + row.getCurrency()
								+ "\n" + row.getBkrecnoticedate() + "  " + row.getBkrecnoticecus());
					}
				}
				adapter.notifyDataSetChanged();
				// Shown when the reply held no notices.
				emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	@Override
	protected boolean registerReceiver() {
		// No broadcasts are received, so the list is not reloaded after a notice is handled.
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
