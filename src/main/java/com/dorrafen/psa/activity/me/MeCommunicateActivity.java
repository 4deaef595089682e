/*
 * Fills a single text view with the mobile number and the WeChat id from the "config" preferences,
 * one per line, leaving out empty values. Nothing is fetched from the server here, and no
 * broadcasts are handled.
 */
package com.dorrafen.psa.activity.me;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;

/**
 * The user's contact details as the server gave them at start-up (/app/me/info, kept in the
 * "config" preferences by UserPreferenceSaver): mobile number and WeChat.
 */
public class MeCommunicateActivity extends BaseActivity {

	private TextView detailText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_details;
	}

	@Override
	protected void findViewById() {
		detailText = (TextView) findViewById(R.id.me_details_text);
	}

	@Override
	protected void initTitle(NavBarLayout temPlateNav) {
		temPlateNav.setTitle(R.string.start_contact_details);
		temPlateNav.hideRightButton();
		temPlateNav.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// MODE_MULTI_PROCESS makes the preferences be read again from disk, so values written from
		// another process show up.
		SharedPreferences config = getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
		StringBuilder sb = new StringBuilder();
		append(sb, config.getString("mobilenum", ""));
		append(sb, config.getString("wechat", ""));
		// trim removes the trailing newline; when both values are empty, the text is blank.
		detailText.setText(sb.toString().trim());
	}

	/**
	 * Skips null and empty values, so a missing field leaves no blank line.
	 */
	private static void append(StringBuilder sb, String value) {
		if (value != null && value.length() > 0) {
			sb.append(value).append('\n');
		}
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected boolean registerReceiver() {
		// No receiver is registered, and the filter and receive hooks above are left empty.
		return false;
	}

	@Override
	protected void Destroy() {
	}
}
