package com.tencent.chatuidemo.utils;

import android.os.Environment;

import com.dorrafen.psa.app.PSAApplication;

import java.io.File;

/**
 * Where the chat's received files are kept.
 */
public class FileUtil {

	/** The path of a received file in the app's cache folder. */
	public static String getCacheFilePath(String fileName) {
		// Falls back to the JVM temp folder when the application object does not exist yet.
		File dir = PSAApplication.getInstance() != null ? PSAApplication.getInstance().getCacheDir()
				: new File(System.getProperty("java.io.tmpdir"));
		return new File(dir, fileName).getAbsolutePath();
	}

	/** Whether the file is in the given shared folder (such as Downloads). */
	public static boolean isFileExist(String fileName, String type) {
		// type is an Environment public folder name such as DIRECTORY_DOWNLOADS.
		File dir = Environment.getExternalStoragePublicDirectory(type);
		return dir != null && new File(dir, fileName).exists();
	}
}
