/*
 * Opens a customer's website inside the app in a single WebView. The address comes from the
 * "website" extra and the title from "name_customer", with the generic customer label as the
 * fallback. It opts out of broadcasts, so the receive, filter and destroy hooks are empty.
 */
package com.dorrafen.psa.activity.crm.customer;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;

/**
 * Shows a customer's website (extra "website") under the customer's name ("name_customer").
 */
public class CustomerWebView extends BaseActivity {

    private WebView webView;

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
    }

    @Override
    protected void Destroy() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crm_customer_web;
    }

    @Override
    protected void findViewById() {
        webView = (WebView) findViewById(R.id.crm_customer_webview);
        // With a WebViewClient set, links tapped in the page load in this WebView instead of being
        // handed to an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initTitle(NavBarLayout navBar) {
        navBar.setHomeAsUp(this);
        String name = getIntent().getStringExtra("name_customer");
        // A missing or empty name falls back to the generic customer title.
        if (TextUtils.isEmpty(name)) {
            navBar.setTitle(R.string.customer);
        } else {
            navBar.setTitle(name);
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("website");
        // A missing or empty address leaves the page blank.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        webView.loadUrl(url);
    }
}
