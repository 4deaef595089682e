package com.dorrafen.psa.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorrafen.psa.cache.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Turns pictures into bytes small enough to pass to ImageActivity in an Intent extra, and back.
 */
public class BitmapCompressor {

	/** Largest byte size compress aims for; JPEG quality steps down by 10 until it fits. */
	private static final int MAX_BYTES = 500 * 1024;
	private static BitmapCompressor instance;

	public static synchronized BitmapCompressor getInstance() {
		if (instance == null) {
			instance = new BitmapCompressor();
		}
		return instance;
	}

	public static BitmapCompressor init() { return getInstance(); }

	/**
	 * JPEG bytes of the bitmap, at the highest quality (100, 90, ... 10) that fits MAX_BYTES; null
	 * for a null bitmap.
	 */
	public static byte[] compress(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		// Quality starts at 100 and drops by 10 while the encoding exceeds MAX_BYTES, so at most
		// ten encodings run (100, 90, ... 10).
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// At quality 10 the loop stops whatever the size, so the result can still be larger than
		// MAX_BYTES.
		while (out.size() > MAX_BYTES && quality > 10) {
			quality -= 10;
			// Emptied before each retry so out.size() measures only the latest encoding.
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}

	public static byte[] compressToBytes(Bitmap bitmap) { return compress(bitmap); }

	public static byte[] bitmapToBytes(Bitmap bitmap) { return compress(bitmap); }

	/**
	 * Null when the bytes are not a picture.
	 */
	public static Bitmap bytesToBitmap(byte[] bytes) {
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * The picture at full size; null when the file is missing or not a picture.
	 */
	public static Bitmap decodeFile(String path) {
		return BitmapUtils.decodeFile(new File(path), true);
	}

	public static Bitmap loadBitmap(String path) { return decodeFile(path); }
}
