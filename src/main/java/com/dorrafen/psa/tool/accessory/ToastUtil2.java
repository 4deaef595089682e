/*
 * Shows a short toast from any thread by posting to the main looper with the application instance;
 * an empty message, or no application instance yet, shows nothing.
 */
package com.dorrafen.psa.tool.accessory;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorrafen.psa.app.PSAApplication;

/**
 * Short toast from anywhere (any thread), on the application context.
 */
public class ToastUtil2 {

	public static void show(final String message) {
		if (TextUtils.isEmpty(message) || PSAApplication.getInstance() == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(PSAApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
