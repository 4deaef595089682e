/*
 * Lists the follow-up records of one contact. initDate reads the contact id from the intent, sends
 * one GET to LIST_PATH and parses each object in "datas" with Gson into a C_Model_ContantTrack.
 * The records go into the tracks list, which ContactTrackAdapter draws from. The broadcast and
 * destroy hooks are empty, and registerReceiver returns false.
 */
package com.dorrafen.psa.activity.contant;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow-up records of one customer contact, opened with its id under "contactid": LIST_PATH
 * shown with ContactTrackAdapter, whose attachment icon previews or downloads and opens the file.
 */
public class C_Activity_ContantTrackList extends BaseActivity {
	public static final String LIST_PATH = "/app/contact/tracklist";

	/**
	 * The adapter holds this same list instance, so replies refill it in place and
	 * notifyDataSetChanged redraws it. Being final, the reference never changes.
	 */
	private final List<C_Model_ContantTrack> tracks = new ArrayList<C_Model_ContantTrack>();
	private ListView listView;
	private TextView emptyText;
	private ContactTrackAdapter adapter;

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
		navBarLayout.setTitle(R.string.communication_record_omit);
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		adapter = new ContactTrackAdapter(this, tracks);
		listView.setAdapter(adapter);
		String contactId = getIntent().getStringExtra("contactid");
		// Asks only for the first page, start 0 and limit 500; no later page is requested.
		String url = UrlBuilder.getInstance().buildUrl(this, LIST_PATH, "contactid", contactId, "start", "0", "limit", "500");
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				// The list is cleared before parsing. A reply whose code is not "2", or that has
				// no "datas" array, leaves the list empty and shows the empty text.
				tracks.clear();
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				if ("2".equals(((JSONObject) json).optString("code")) && datas != null) {
					Gson gson = new Gson();
					for (int i = 0; i < datas.length(); i++) {
						// Entries in "datas" that are not JSON objects are skipped rather than
						// parsed.
						if (datas.optJSONObject(i) != null) {
							tracks.add(gson.fromJson(datas.optJSONObject(i).toString(), C_Model_ContantTrack.class));
						}
					}
				}
				adapter.notifyDataSetChanged();
				// Set after every reply, so the empty text tracks the current contents of the
				// list.
				emptyText.setVisibility(tracks.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	@Override
	protected boolean registerReceiver() {
		// Returning false keeps the three hooks below from needing any body.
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
