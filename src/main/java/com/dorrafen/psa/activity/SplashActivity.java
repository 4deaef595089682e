package com.dorrafen.psa.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dorrafen.eworkpad.R;

/**
 * The splash screen: shows the logo and hands over to the launcher. While it is on top, request
 * failures show no alert (HttpRequestHandler).
 */
public class SplashActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	protected void findViewById() {
	}

	@Override
	protected void initTitle(NavBarLayout temPlateNav) {
		// The splash screen shows no bar.
		temPlateNav.hide();
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		startActivity(new Intent(this, launcherActivity.class));
		// Finished at once, so back from the launcher does not return to the splash.
		finish();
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
