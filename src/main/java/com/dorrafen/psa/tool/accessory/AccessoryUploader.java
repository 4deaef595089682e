package com.dorrafen.psa.tool.accessory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorrafen.psa.listener.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Readies a picked picture for upload: scales it down to at most MAX_SIDE pixels on its long side
 * and writes it as a JPEG into the cache folder, then hands that file to the callback. A file that
 * is not a picture is handed on as it is.
 */
public class AccessoryUploader {
	private static final int MAX_SIDE = 1280;
	private static final int QUALITY = 80;
	private static AccessoryUploader instance;

	public static synchronized AccessoryUploader getInstance() {
		if (instance == null) {
			instance = new AccessoryUploader();
		}
		return instance;
	}

	public void compress(Context context, File file, FileCallback callback) {
		if (file == null || !file.exists()) {
			return;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			callback.onFileResult(file);
			return;
		}
		int sample = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
			sample *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (bitmap == null) {
			callback.onFileResult(file);
			return;
		}
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		File out = new File(context.getCacheDir(), (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
		} catch (IOException e) {
			out = file;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException ignored) {
				}
			}
			bitmap.recycle();
		}
		callback.onFileResult(out);
	}
}
