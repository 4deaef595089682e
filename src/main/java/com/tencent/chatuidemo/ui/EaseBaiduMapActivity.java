/*
 * Shows a place passed in the intent as plain text, the address on one line and the coordinates on
 * another. initDate writes into the two views that findViewById looks up. The screen registers no
 * broadcast receiver, and its receive hooks do nothing.
 */
package com.tencent.chatuidemo.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;

/**
 * Shows a place (extras "latitude", "longitude", "address"): its address and coordinates. The
 * map service is a stand-in, so no map tiles are drawn.
 */
public class EaseBaiduMapActivity extends BaseActivity {

	private TextView addressText;
	private TextView coordinateText;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ease_baidu_map;
	}

	@Override
	protected void findViewById() {
		addressText = (TextView) findViewById(R.id.map_address);
		coordinateText = (TextView) findViewById(R.id.map_coordinate);
	}

	@Override
	protected void initTitle(NavBarLayout temPlateNav) {
		temPlateNav.setTitle(R.string.start_map_title);
		temPlateNav.hideRightButton();
		temPlateNav.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// Missing extras fall back to 0, so a screen opened without coordinates shows "0.0, 0.0".
		double latitude = getIntent().getDoubleExtra("latitude", 0);
		double longitude = getIntent().getDoubleExtra("longitude", 0);
		String address = getIntent().getStringExtra("address");
		// A missing address shows as empty text rather than "null".
		addressText.setText(address == null ? "" : address);
		// The doubles use Java's default formatting, e.g. 39.9087 and 116.3975 give "39.9087,
		// 116.3975".
		coordinateText.setText(latitude + ", " + longitude);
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
