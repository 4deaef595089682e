/*
 * Picks the first picture source present, in a fixed order: raw bytes, then a local path, then a
 * server address with an optional thumbnail, then the original-picture address. It puts that
 * picture into a single ImageView, and a tap on the view finishes the activity. Bytes are decoded
 * directly on the calling thread and every other source goes through Glide. When no source is
 * present the view stays empty. The nav bar gets a back arrow and no broadcasts are registered.
 */
package com.dorrafen.psa.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrafen.eworkpad.R;

import java.io.File;

/**
 * Shows one picture full screen; a tap closes it. The picture comes from the extras:
 * "image" (the bytes), "filePath" (a local file, imageSign "1"), "bagPath" (a server address,
 * imageSign "2", "thum_url" its thumbnail) or "Photoorgpath" (a server address, "PREVIEW_BIG_IMG").
 */
public class ImageActivity extends BaseActivity {
	private ImageView imageView;

	@Override
	protected int getLayoutId() {
		return R.layout.image_activity_layout;
	}

	@Override
	protected void findViewById() {
		imageView = (ImageView) findViewById(R.id.image_view);
		// A tap anywhere on the picture closes the screen, the same as the nav bar's back arrow.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initTitle(NavBarLayout navBar) {
		navBar.setTitle(R.string.uib2_image);
		navBar.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		byte[] bytes = intent.getByteArrayExtra("image");
		String filePath = intent.getStringExtra("filePath");
		String bagPath = intent.getStringExtra("bagPath");
		String orgPath = intent.getStringExtra("Photoorgpath");
		// The order of the checks sets the priority: if an intent carries both bytes and a
		// filePath, only the bytes are shown.
		if (bytes != null) {
			// decodeByteArray returns null for bytes it cannot decode, which leaves the view
			// blank.
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			imageView.setImageBitmap(bitmap);
		} else if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			// A filePath that is not an existing file is still handed to Glide as a string, so a
			// URI or URL placed under that key still loads.
			if (file.exists()) {
				Glide.with(this).load(file).into(imageView);
			} else {
				Glide.with(this).load(filePath).into(imageView);
			}
		} else if (!TextUtils.isEmpty(bagPath)) {
			String thumb = intent.getStringExtra("thum_url");
			if (!TextUtils.isEmpty(thumb)) {
				// The thumbnail request is shown while the full bagPath image loads.
				Glide.with(this).load(bagPath).thumbnail(Glide.with(this).load(thumb)).into(imageView);
			} else {
				Glide.with(this).load(bagPath).into(imageView);
			}
		} else if (!TextUtils.isEmpty(orgPath)) {
			Glide.with(this).load(orgPath).into(imageView);
		}
	}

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
}
