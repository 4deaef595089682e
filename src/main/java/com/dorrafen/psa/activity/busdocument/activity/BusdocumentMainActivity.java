package com.dorrafen.psa.activity.busdocument.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The business document browser opened from the main screen (module entry): the same browser as
 * BusdocumentMainShareActivity, with no shared files to save; being in the app (hasLoaded), a
 * folder that takes files offers Upload, and Back at the top goes back to the main screen it came
 * from.
 */
public class BusdocumentMainActivity extends BusdocumentMainShareActivity {

	@Override
	protected void findViewById() {
		super.findViewById();
		// Set right after the parent's views exist, so this browser counts as being in the app and
		// a folder that takes files offers Upload.
		presenter.hasLoaded = true;
	}

	@Override
	protected void handleBack() {
		// With one folder on the path stack (the top), Back closes the screen instead of going up
		// a folder.
		if (presenter.pathStack.size() == 1) {
			finish();
		} else {
			super.handleBack();
		}
	}

	public static void start(Context context) {
		context.startActivity(new Intent(context, BusdocumentMainActivity.class));
	}
}
