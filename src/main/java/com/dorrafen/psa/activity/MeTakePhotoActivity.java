package com.dorrafen.psa.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Picks a new photo for the user's own picture: opens the photo chooser (PublicTakePhotoActivity)
 * and hands the picked file back to the profile screen as the broadcast "MeTakePhotoActivity"
 * (extras pcreturnbitfile, bitmapPath, intoSign).
 */
public class MeTakePhotoActivity extends Activity {

	private String intoSign;

	public static void start(Context context, String intoSign) {
		Intent intent = new Intent(context, MeTakePhotoActivity.class);
		intent.putExtra("intoSign", intoSign);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intoSign = getIntent().getStringExtra("intoSign");
		// The chooser opens only on first creation. After a restore it is already open, and its
		// result still arrives.
		if (savedInstanceState == null) {
			PublicTakePhotoActivity.startTakePhoto(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, or a result without a file, sends nothing. The screen closes either way, since
		// it sets no view of its own.
		if (requestCode == 160 && resultCode == RESULT_OK && data != null && data.getExtras() != null
				&& data.getExtras().getSerializable("pcreturnbitfile") != null) {
			Bundle extras = data.getExtras();
			Intent it = new Intent("MeTakePhotoActivity");
			it.putExtra("pcreturnbitfile", extras.getSerializable("pcreturnbitfile"));
			it.putExtra("bitmapPath", extras.getString("bitmapPath"));
			it.putExtra("intoSign", intoSign);
			// This is always RESULT_OK, as checked above.
			it.putExtra("type", resultCode);
			sendBroadcast(it);
		}
		finish();
	}
}
