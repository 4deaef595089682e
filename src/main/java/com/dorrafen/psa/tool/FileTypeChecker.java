package com.dorrafen.psa.tool;

import java.util.Locale;

/**
 * Tells image files from other files by the extension of a name, a path, a URL or a bare
 * extension ("a/b.JPG", "jpg").
 */
public class FileTypeChecker {

	private static final String[] IMAGE_TYPES = {"png", "jpg", "jpeg", "gif", "bmp"};

	public static boolean isImage(String name) {
		return isType(name, IMAGE_TYPES);
	}

	public static boolean isImageFile(String name) { return isImage(name); }

	/**
	 * True when the text after the last dot (or the whole text, without a dot) is one of types,
	 * ignoring case.
	 */
	public static boolean isType(String name, String[] types) {
		if (name == null) {
			return false;
		}
		// Without a dot the whole text is the extension; "a/b.JPG" gives "jpg", and "x.jpg.zip"
		// gives "zip".
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		for (String type : types) {
			if (type.equalsIgnoreCase(ext)) {
				return true;
			}
		}
		return false;
	}
}
