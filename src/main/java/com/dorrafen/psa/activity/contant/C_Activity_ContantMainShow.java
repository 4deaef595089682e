/*
 * Lists the user's contacts and routes taps on them. initDate connects ContactMainAdapter to the
 * shared contacts list, with this activity as its action listener. requestData then GETs up to 500
 * contacts and parses a code "2" reply row by row with Gson. Item taps go through onContactClick,
 * which the picker subclass C_Activity_ContantMain overrides. The adapter's message and phone
 * buttons come back through onAction.
 */
package com.dorrafen.psa.activity.contant;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.crm.CrmPrivilegeCache.PrivilegeMode;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's customer contacts (module entry): LIST_PATH shown with ContactMainAdapter, whose
 * message and phone buttons open the SMS and dial screens; a tapped contact opens
 * C_Activity_ContantShow.
 */
public class C_Activity_ContantMainShow extends BaseActivity implements ContactActionListener {
	public static final String LIST_PATH = "/app/contact/list";

	/**
	 * Shared by the adapter and the item click listener; a list position is used directly as an
	 * index into it.
	 */
	protected final List<C_Model_ContantMain> contacts = new ArrayList<C_Model_ContantMain>();
	protected ListView listView;
	protected TextView emptyText;
	protected ContactMainAdapter adapter;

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
		navBarLayout.setTitle(getString(R.string.other_contacts));
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		adapter = new ContactMainAdapter(this, contacts, PrivilegeMode.all);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dispatches through the overridable method, so C_Activity_ContantMain can return
				// the contact instead of opening its details.
				onContactClick(contacts.get(position));
			}
		});
		requestData();
	}

	/** Opens the contact's details. */
	protected void onContactClick(C_Model_ContantMain contact) {
		Intent intent = new Intent(this, C_Activity_ContantShow.class);
		intent.putExtra("contactid", contact.getContactid());
		startActivity(intent);
	}

	protected void requestData() {
		// A single page of at most 500 contacts from start 0 with an empty filter; any contacts
		// beyond 500 are not loaded.
		String url = UrlBuilder.getInstance().buildUrl(this, LIST_PATH, "start", "0", "limit", "500", "filter", "");
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				// The list is cleared before the code is checked, so a failed reply empties it and
				// shows the empty text.
				contacts.clear();
				JSONArray datas = ((JSONObject) json).optJSONArray("datas");
				if ("2".equals(((JSONObject) json).optString("code")) && datas != null) {
					Gson gson = new Gson();
					for (int i = 0; i < datas.length(); i++) {
						// Entries that are not objects are skipped, and Gson maps each row's JSON
						// keys onto the model's fields.
						if (datas.optJSONObject(i) != null) {
							contacts.add(gson.fromJson(datas.optJSONObject(i).toString(), C_Model_ContantMain.class));
						}
					}
				}
				// The adapter is refreshed even when nothing was added, so stale rows from an
				// earlier load disappear.
				adapter.updateItems(contacts, null);
				emptyText.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	@Override
	public void onAction(C_Model_ContantMain contact, String actionType) {
		// Action "3" opens the SMS composer and "5" the dialer for the mobile number. Neither
		// sends nor calls by itself, and any other action code does nothing.
		if ("3".equals(actionType)) {
			startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.getMobilephone())));
		} else if ("5".equals(actionType)) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getMobilephone())));
		}
	}

	@Override
	protected boolean registerReceiver() {
		// Returns false; the filter and receive hooks below stay empty.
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
