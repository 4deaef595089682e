package com.dorrafen.psa.tool;

import android.util.Log;

/**
 * Writes to the Android log under a tag: Logger.getLogger(tag).debug(msg). The other factory
 * names are the same call.
 */
public class Logger {

	private final String tag;

	private Logger(String tag) {
		// A null tag is stored as "", so the Log calls always get a non-null tag.
		this.tag = tag == null ? "" : tag;
	}

	public static Logger getLogger(String tag) {
		// A new instance on every call; none are cached.
		return new Logger(tag);
	}

	public static Logger forTag(String tag) { return getLogger(tag); }

	public static Logger of(String tag) { return getLogger(tag); }

	public static Logger getInstance(String tag) { return getLogger(tag); }

	public static Logger withTag(String tag) { return getLogger(tag); }

	public static Logger tag(String tag) { return getLogger(tag); }

	public static Logger with(String tag) { return getLogger(tag); }

	public static Logger get(String tag) { return getLogger(tag); }

	public void debug(Object msg) {
		// String.valueOf turns a null message into "null" instead of throwing.
		Log.d(tag, String.valueOf(msg));
	}

	public void log(Object msg) { debug(msg); }

	public void info(Object msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public void error(Object msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
