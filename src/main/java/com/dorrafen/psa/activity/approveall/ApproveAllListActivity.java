/*
 * Shows how many documents wait for the user under each approval type, and reloads whenever an
 * APPROVE_ALL_LIST broadcast arrives. loadData fetches the list and refills items, a list the
 * ApproveAllAdapter holds by reference, so notifyDataSetChanged is enough to redraw it. The empty
 * label follows the item count. A tap hands the row's item, itemname and arrcount to
 * ApproveAllHelper, which opens that type's list.
 */
package com.dorrafen.psa.activity.approveall;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
 * The approval hub: the approval types with documents awaiting the user, with their counts
 * (GET LIST_PATH, code "2": datas[] of item, itemname, arrcount). A tap opens the type's list
 * through ApproveAllHelper.openApproveActivity; the lists broadcast "APPROVE_ALL_LIST" after a
 * change, and the counts are reloaded.
 */
public class ApproveAllListActivity extends BaseActivity {
	public static final String LIST_PATH = "/app/tdl/tdllist";

	private ListView listView;
	private TextView emptyText;
	/**
	 * The same object is given to the adapter; it is cleared and refilled in place, never
	 * replaced, so the adapter keeps seeing the current rows.
	 */
	private final List<JSONObject> items = new ArrayList<JSONObject>();
	private ApproveAllAdapter adapter;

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
		navBarLayout.setTitle(R.string.home_naviga_name3);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		adapter = new ApproveAllAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JSONObject row = items.get(position);
				new ApproveAllHelper().openApproveActivity(ApproveAllListActivity.this, row.optString("item"),
						row.optString("itemname"), row.optString("arrcount"));
			}
		});
		loadData();
	}

	private void loadData() {
		String url = UrlBuilder.getInstance().buildUrl(this, LIST_PATH);
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, false, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				// Cleared only here, so a reply routed to onHaiSuccessOther leaves the previous
				// rows on screen.
				items.clear();
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				if (datas != null) {
					for (int i = 0; i < datas.length(); i++) {
						JSONObject row = datas.optJSONObject(i);
						// Rows without an item code are dropped, since the adapter and the click
						// handler both work from that code; a missing datas array leaves the list
						// empty.
						if (row != null && row.optString("item").length() > 0) {
							items.add(row);
						}
					}
				}
				adapter.notifyDataSetChanged();
				emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
			}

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
		filter.addAction("APPROVE_ALL_LIST");
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
		// A type list sends this when it is left after an approve or reject, so the counts are
		// fetched again.
		if ("APPROVE_ALL_LIST".equals(action)) {
			loadData();
		}
	}

	@Override
	protected void Destroy() {
	}
}
