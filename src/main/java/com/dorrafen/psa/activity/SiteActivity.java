/*
 * Pre-fills the address field from the stored address, or from the saved copy when that is empty.
 * On Next it normalizes the input, refuses an empty result, writes the address under both keys and
 * replaces itself with the login screen. Each key names both the prefs file and the entry inside
 * it.
 */
package com.dorrafen.psa.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.config.CookieTool;

/**
 * The site screen: the user types the server address, which is stored under prefs and key
 * "LoginUrl" (and kept under "protal_temp" as the saved address); then the login screen opens.
 */
public class SiteActivity extends BaseActivity implements View.OnClickListener {

	private EditText siteEdit;
	private Button nextButton;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_site;
	}

	@Override
	protected void findViewById() {
		siteEdit = (EditText) findViewById(R.id.site_url);
		nextButton = (Button) findViewById(R.id.site_next);
	}

	@Override
	protected void initTitle(NavBarLayout temPlateNav) {
		temPlateNav.setTitle(R.string.start_site_title);
		temPlateNav.hideRightButton();
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		String key = CookieTool.LoginKeys.loginUrlKey;
		// The LoginUrl entry is read first; the protal_temp copy is used only when LoginUrl is
		// empty.
		String saved = CookieTool.getString(this, key, key, Context.MODE_MULTI_PROCESS);
		if (TextUtils.isEmpty(saved)) {
			String tempKey = CookieTool.LoginKeys.protalTempKey;
			saved = CookieTool.getString(this, tempKey, tempKey, Context.MODE_MULTI_PROCESS);
		}
		if (!TextUtils.isEmpty(saved)) {
			siteEdit.setText(saved);
		}
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only nextButton has this listener, so the view id is not checked.
		String url = normalize(siteEdit.getText().toString());
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(this, getString(R.string.start_site_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		String key = CookieTool.LoginKeys.loginUrlKey;
		// Both files receive the same normalized address, each one cleared first.
		CookieTool.clearPrefs(this, key);
		CookieTool.putString(this, key, key, url);
		String tempKey = CookieTool.LoginKeys.protalTempKey;
		CookieTool.clearPrefs(this, tempKey);
		CookieTool.putString(this, tempKey, tempKey, url);
		startActivity(new Intent(this, LoginActivity.class));
		// finish() keeps Back on the login screen from returning here.
		finish();
	}

	/** Trims the address, adds "http://" when no scheme is given and drops trailing slashes. */
	static String normalize(String input) {
		// Null is treated like empty input.
		String url = input == null ? "" : input.trim();
		if (url.isEmpty()) {
			return "";
		}
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		// A loop rather than a single cut, so "host//" loses both slashes.
		while (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		return url;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void Destroy() {
	}
}
