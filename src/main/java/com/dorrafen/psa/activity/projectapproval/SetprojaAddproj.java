/*
 * Shows the passed values one per line and sends them as a project creation request. start() packs
 * the list into the "data" extra, and initDate reads it back and adds a TextView for each
 * non-empty value. addProject then pairs the list with KEYS by position to build the POST
 * parameters. Any reply other than code "0" leaves the screen open.
 */
package com.dorrafen.psa.activity.projectapproval;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Turns an approved project establishment request into a project: shows the request's values
 * (the "data" list: description, planned start and end, request date, project code, request id,
 * project terms, contract, sales lead) and, on submit, posts them to ADD_PATH; when done it
 * broadcasts "SETPROJAADDPROJ" (the request reloads) and closes.
 */
public class SetprojaAddproj extends BaseActivity {
	public static final String ADD_PATH = "/app/setproja/addproj";
	/**
	 * These are the parameter names in the order of the "data" list: the value at index i is sent
	 * under KEYS[i], so callers must build the list in this order.
	 */
	private static final String[] KEYS = {"prjreqdesc", "prjreqplansdate", "prjreqplanedate", "prjreqreqdate",
			"proj", "docid", "projtermscode", "contract", "chance"};

	private LinearLayout fieldsLayout;
	/**
	 * Starts empty, so initDate and addProject still work when the extra is missing.
	 */
	private ArrayList<String> values = new ArrayList<String>();

	public static void start(Activity activity, ArrayList<String> values) {
		Intent intent = new Intent(activity, SetprojaAddproj.class);
		intent.putStringArrayListExtra("data", values);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.other_plain_detail;
	}

	@Override
	protected void findViewById() {
		fieldsLayout = (LinearLayout) findViewById(R.id.other_plain_fields);
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		navBarLayout.setTitle(R.string.projapproval);
		navBarLayout.setHomeAsUp(this);
		navBarLayout.setDoneTextView(R.string.submit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addProject();
			}
		});
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		if (getIntent().getStringArrayListExtra("data") != null) {
			values = getIntent().getStringArrayListExtra("data");
		}
		for (String value : values) {
			// Null and empty values get no line, so fewer lines may show than the list holds,
			// while the positions sent by addProject stay unchanged.
			if (!TextUtils.isEmpty(value)) {
				TextView line = new TextView(this);
				line.setText(value);
				line.setTextColor(0xff000000);
				line.setPadding(0, 8, 0, 8);
				fieldsLayout.addView(line);
			}
		}
	}

	private void addProject() {
		// buildParams takes a flat name, value, name, value array; the 9 keys give 18 slots.
		Object[] keyValues = new Object[KEYS.length * 2];
		for (int i = 0; i < KEYS.length; i++) {
			keyValues[i * 2] = KEYS[i];
			// Missing positions and nulls are sent as empty strings. For example, a 7-value list
			// sends contract and chance as "", and values past the ninth are not sent.
			keyValues[i * 2 + 1] = i < values.size() && values.get(i) != null ? values.get(i) : "";
		}
		AsyncHttpController.getInstance(this).doPost(this, UrlBuilder.getInstance().buildUrl(this, ADD_PATH),
				UrlBuilder.getInstance().buildParams(this, keyValues), 1, true, false, new HaiResponseHandler() {
					@Override
					public void onHaiSuccess(Object json) {
						// Only code "0" counts as success; any other code, and onHaiSuccessOther,
						// leave the screen open and show nothing.
						if ("0".equals(((JSONObject) json).optString("code"))) {
							mySendBroadcast("SETPROJAADDPROJ", 0, null);
							finish();
						}
					}

					@Override
					public void onHaiSuccessOther(Object json) {
					}
				});
	}

	@Override
	protected boolean registerReceiver() {
		// No receiver is registered; this screen only sends the broadcast.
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
