package com.dorrafen.psa.tool;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

/**
 * Opens a local file in another app that can view its MIME type. From Android 7 the file goes out
 * as a content URI of the app's file provider ("com.dorrafen.eworkpad.fileProviders").
 */
public class FileOpener {

	private static final String AUTHORITY = "com.dorrafen.eworkpad.fileProviders";
	private static FileOpener instance;

	public static synchronized FileOpener getInstance() {
		if (instance == null) {
			instance = new FileOpener();
		}
		return instance;
	}

	public void open(Context context, File file, String mimeType) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Needed because the context may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Throws IllegalArgumentException when the file lies outside the paths the provider
			// shares.
			uri = FileProvider.getUriForFile(context, AUTHORITY, file);
			// Lets the receiving app read the content URI without its own storage permission.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger.getLogger("FileOpener").error("no app opens " + mimeType);
		}
	}

	public void openFile(Context context, File file, String mimeType) { open(context, file, mimeType); }
}
