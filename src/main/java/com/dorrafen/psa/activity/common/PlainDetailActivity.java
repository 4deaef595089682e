/*
 * Fetches one record from the server and renders it as text lines in fieldsLayout. initDate calls
 * requestData, which builds the URL from getDetailPath and getDetailParams. A reply with code "2"
 * has its datas object, or the first element of datas, passed to showRecord. showRecord walks the
 * keys recursively and appends each line through addLine. Subclasses can override showRecord for
 * their own layout, and can call requestData again to reload.
 */
package com.dorrafen.psa.activity.common;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A plain detail screen: GETs getDetailPath() with the subclass's parameters and shows every
 * field of the record (datas, or its first element) as "name: value" lines; nested lists are
 * shown below, one block per element.
 */
public abstract class PlainDetailActivity extends BaseActivity {
	protected LinearLayout fieldsLayout;

	protected abstract String getDetailPath();

	/** Query parameters, as key, value, key, value... */
	protected abstract String[] getDetailParams();

	protected abstract int getTitleRes();

	/** An extra of the intent, or "" when absent. */
	protected String extra(String key) {
		String value = getIntent().getStringExtra(key);
		return value == null ? "" : value;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.other_plain_detail;
	}

	@Override
	protected void findViewById() {
		// fieldsLayout stays null until this runs, yet both addLine and the reply handler in
		// requestData write into it.
		fieldsLayout = (LinearLayout) findViewById(R.id.other_plain_fields);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		navBarLayout.setTitle(getTitleRes());
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		requestData();
	}

	protected void requestData() {
		String url = UrlBuilder.getInstance().buildUrl(this, getDetailPath(), getDetailParams());
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object json) {
				JSONObject reply = (JSONObject) json;
				// Any code other than "2" returns before the layout is cleared, so an error reply
				// leaves the earlier lines on screen.
				if (!"2".equals(reply.optString("code"))) {
					return;
				}
				JSONObject record = reply.optJSONObject("datas");
				// datas may be an object or an array. For an array only element 0 is shown, so
				// [{"a":1},{"a":2}] gives just "a: 1". A missing or empty datas falls through to
				// the no-data line.
				JSONArray array = reply.optJSONArray("datas");
				if (record == null && array != null && array.length() > 0) {
					record = array.optJSONObject(0);
				}
				// Clearing here, after a good reply, lets a repeated requestData replace the shown
				// record rather than append to it.
				fieldsLayout.removeAllViews();
				if (record != null) {
					showRecord(record);
				} else {
					addLine(getString(R.string.other_no_data));
				}
			}

			@Override
			public void onHaiSuccessOther(Object json) {
			}
		});
	}

	/** Shows the record's fields, then its nested lists. */
	protected void showRecord(JSONObject record) {
		Iterator<String> keys = record.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = record.opt(key);
			// An array gets a blank spacer line and its key as a heading. Then comes each element,
			// with objects recursed and plain values via optString, each followed by a blank line.
			if (value instanceof JSONArray) {
				JSONArray list = (JSONArray) value;
				addLine("");
				addLine(key);
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.optJSONObject(i);
					if (item != null) {
						showRecord(item);
					} else {
						addLine(list.optString(i));
					}
					addLine("");
				}
			} else if (value instanceof JSONObject) {
				// A nested object is flattened in place, with no heading for its key.
				showRecord((JSONObject) value);
			} else if (value != null && !TextUtils.isEmpty(String.valueOf(value)) && value != JSONObject.NULL) {
				addLine(key + ": " + value);
			}
		}
	}

	protected void addLine(String text) {
		TextView line = new TextView(this);
		line.setText(text);
		// Opaque black text with 6 pixels of padding above and below.
		line.setTextColor(0xff000000);
		line.setPadding(0, 6, 0, 6);
		fieldsLayout.addView(line);
	}

	@Override
	protected boolean registerReceiver() {
		// Returns false; the filter and receive hooks below add nothing.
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
