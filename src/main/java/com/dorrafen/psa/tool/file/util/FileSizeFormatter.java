package com.dorrafen.psa.tool.file.util;

import android.content.Context;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.tool.FileTypeChecker;

import java.text.DecimalFormat;

/**
 * File sizes for display ("512 B", "1.5 KB", "2.31 MB") and file-type checks for attachment rows.
 */
public class FileSizeFormatter {

	public static String format(long size) {
		DecimalFormat df = new DecimalFormat("0.##");
		if (size < 1024) {
			return size + " B";
		} else if (size < 1024L * 1024) {
			return df.format(size / 1024.0) + " KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + " MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + " GB";
	}

	public static String formatSize(long size) { return format(size); }

	/**
	 * True when the format (an extension, a name or a path) is one of formats; an empty list means
	 * the image formats.
	 */
	public static boolean matchesFormat(String format, String[] formats) {
		if (formats == null || formats.length == 0) {
			return FileTypeChecker.isImage(format);
		}
		return FileTypeChecker.isType(format, formats);
	}

	public static boolean isImageFile(String fileName, String[] formats) { return matchesFormat(fileName, formats); }

	/**
	 * The icon shown for a file that has no image preview.
	 */
	public static int getFileIconRes(Context context, String fileName) {
		return R.drawable.attach_look;
	}
}
