package com.dorrafen.psa.activity.busdocument.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The business document browser opened from the main screen (module entry): the same browser as
 * BusdocumentMainShareActivity, with no shared files to save.
 */
public class BusdocumentMainActivity extends BusdocumentMainShareActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, BusdocumentMainActivity.class));
	}
}
