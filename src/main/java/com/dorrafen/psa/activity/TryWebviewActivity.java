/*
 * Reads the stored server address and loads it in a WebView on this screen; when no address is
 * stored it hides the WebView and shows the no-site message instead.
 */
package com.dorrafen.psa.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.config.CookieTool;

/**
 * The launcher's "Demo" screen: shows the web pages of the server whose address was typed on the
 * site screen; without an address it says so.
 */
public class TryWebviewActivity extends BaseActivity {

	private WebView webView;
	private TextView messageText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_try_webview;
	}

	@Override
	protected void findViewById() {
		webView = (WebView) findViewById(R.id.try_webview);
		messageText = (TextView) findViewById(R.id.try_message);
	}

	@Override
	protected void initTitle(NavBarLayout temPlateNav) {
		temPlateNav.setTitle(R.string.Demo);
		temPlateNav.hideRightButton();
		temPlateNav.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		String key = CookieTool.LoginKeys.loginUrlKey;
		// Only the LoginUrl entry is read, not the protal_temp copy that SiteActivity also writes.
		String url = CookieTool.getString(this, key, key, Context.MODE_MULTI_PROCESS);
		if (TextUtils.isEmpty(url)) {
			webView.setVisibility(View.GONE);
			messageText.setVisibility(View.VISIBLE);
			messageText.setText(R.string.start_no_site);
			return;
		}
		messageText.setVisibility(View.GONE);
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// handing it to an outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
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
