package com.dorrafen.psa.tool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates between the server's yyyy-MM-dd, the compact yyyyMMdd and the user's display pattern
 * (the "dateformat" of the "config" preferences, a SimpleDateFormat pattern; yyyy-MM-dd when none
 * is stored), plus the device agent and identity, MIME types and the download folder.
 */
public class DateFormatter {

	public static final String STANDARD = "yyyy-MM-dd";
	public static final String COMPACT = "yyyyMMdd";
	private static DateFormatter instance;
	private String agent;

	public static synchronized DateFormatter getInstance() {
		if (instance == null) {
			instance = new DateFormatter();
		}
		return instance;
	}

	/**
	 * Fixes the agent string sent with later logins.
	 */
	public void init(Context context) {
		// Built once here; before init, getAgent builds a new string on every call.
		agent = buildAgent(context);
	}

	/**
	 * The device and app description sent as "agent" at login, e.g.
	 * "Android 14; Google Pixel 8; com.dorrafen.eworkpad/7.2.1".
	 */
	public String getAgent(Context context) {
		return agent != null ? agent : buildAgent(context);
	}

	private static String buildAgent(Context context) {
		String version = "";
		try {
			// When the package lookup fails the version stays "", and the agent ends in
			// "com.dorrafen.eworkpad/".
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL + "; "
				+ context.getPackageName() + "/" + version;
	}

	/**
	 * The device identity sent with attendance clock-ins.
	 */
	public static class DeviceIdentity {
		public static String get(Context context) {
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
	}

	/**
	 * The display pattern: the given one, else the stored "dateformat", else yyyy-MM-dd.
	 */
	private static String pattern(Context context, String pattern) {
		if (TextUtils.isEmpty(pattern)) {
			// An empty stored value counts as none and falls through to yyyy-MM-dd below.
			pattern = context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS).getString("dateformat", "");
		}
		return TextUtils.isEmpty(pattern) ? STANDARD : pattern;
	}

	private static String convert(String date, String from, String to) throws ParseException {
		// Locale.US keeps digits and month names the same whatever the device language.
		SimpleDateFormat in = new SimpleDateFormat(from, Locale.US);
		// Strict parsing: a date such as 2024-02-30 throws instead of rolling into March, so
		// callers return the text unchanged. parse(String) reads from the start and ignores
		// trailing text, so "2024-05-01 08:00" converts as 2024-05-01.
		in.setLenient(false);
		return new SimpleDateFormat(to, Locale.US).format(in.parse(date));
	}

	/**
	 * A server date (yyyy-MM-dd, anything after it is ignored) in the display pattern; text that
	 * is not such a date comes back unchanged.
	 */
	public static String formatDate(Context context, String date, String pattern) {
		if (TextUtils.isEmpty(date)) {
			return "";
		}
		try {
			return convert(date, STANDARD, pattern(context, pattern));
		} catch (Exception e) {
			return date;
		}
	}

	public static String toDisplayDate(Context context, String date, String pattern) { return formatDate(context, date, pattern); }

	public static String formatForDisplay(Context context, String date, String pattern) { return formatDate(context, date, pattern); }

	public static String format(Context context, String date, String pattern) { return formatDate(context, date, pattern); }

	/**
	 * A displayed date back in the server's yyyy-MM-dd; text that does not fit the pattern comes
	 * back unchanged.
	 */
	public static String toServerDate(Context context, String date, String pattern) {
		if (TextUtils.isEmpty(date)) {
			return "";
		}
		try {
			return convert(date, pattern(context, pattern), STANDARD);
		} catch (Exception e) {
			return date;
		}
	}

	public static String toServerFormat(Context context, String date, String pattern) { return toServerDate(context, date, pattern); }

	public static String toRequestDate(Context context, String date, String pattern) { return toServerDate(context, date, pattern); }

	public static String formatForServer(Context context, String date, String pattern) { return toServerDate(context, date, pattern); }

	public static String toStoredDate(Context context, String date, String pattern) { return toServerDate(context, date, pattern); }

	public static String parseDate(Context context, String date, String pattern) { return toServerDate(context, date, pattern); }

	public static String parse(Context context, String date, String pattern) { return toServerDate(context, date, pattern); }

	/**
	 * Like toServerDate, but text that is not a date in the pattern (an empty field too) throws
	 * IllegalArgumentException, so the caller can mark the field.
	 */
	public static String toStorageDate(Context context, String date, String pattern) {
		// There is no empty check here: "" fails to parse and is rethrown like any other bad text.
		try {
			return convert(date, pattern(context, pattern), STANDARD);
		} catch (Exception e) {
			throw new IllegalArgumentException("not a date: " + date, e);
		}
	}

	/**
	 * yyyyMMdd to yyyy-MM-dd; null or empty gives today.
	 */
	public static String toStandardDate(Context context, String compactDate) {
		if (TextUtils.isEmpty(compactDate)) {
			// Today in the device's default time zone.
			return new SimpleDateFormat(STANDARD, Locale.US).format(new Date());
		}
		try {
			return convert(compactDate, COMPACT, STANDARD);
		} catch (Exception e) {
			return compactDate;
		}
	}

	public static String parseDate(Context context, String compactDate) { return toStandardDate(context, compactDate); }

	public static String parseServerDate(Context context, String compactDate) { return toStandardDate(context, compactDate); }

	/**
	 * yyyy-MM-dd to yyyyMMdd.
	 */
	public static String toCompactDate(Context context, String date) {
		if (TextUtils.isEmpty(date)) {
			return "";
		}
		try {
			return convert(date, STANDARD, COMPACT);
		} catch (Exception e) {
			return date;
		}
	}

	/**
	 * Whole days from a yyyy-MM-dd date to today: 0 today, 1 yesterday; -1 when it is not a date.
	 */
	public static int getDaysAgo(String date) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(STANDARD, Locale.US);
			Calendar then = Calendar.getInstance();
			then.setTime(format.parse(date));
			Calendar today = Calendar.getInstance();
			// Today is reformatted and parsed again so both calendars sit at local midnight and
			// differ by whole days.
			today.setTime(format.parse(format.format(new Date())));
			// Rounding absorbs a daylight-saving day of 23 or 25 hours: 47 hours is 1.96 days and
			// rounds to 2. A future date gives a negative count; tomorrow gives -1, the same value
			// as unparseable text.
			return (int) Math.round((today.getTimeInMillis() - then.getTimeInMillis()) / 86400000.0);
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * The MIME type of an extension or a file name ("pdf", "a.PDF"); the wildcard type when
	 * unknown.
	 */
	public static String getMimeType(String name) {
		// Without a dot lastIndexOf gives -1, so the whole text is the extension; "a.PDF" gives
		// "pdf". MimeTypeMap expects a lower-case extension without the dot.
		String ext = name == null ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		return type == null ? "*/*" : type;
	}

	public static String format(String name) { return getMimeType(name); }

	/**
	 * A length for logs with thousands separators, e.g. "12,345".
	 */
	public static String formatLength(long length) {
		return NumberFormat.getIntegerInstance(Locale.US).format(length);
	}

	public static String format(long length) { return formatLength(length); }

	/**
	 * The public Downloads folder, where downloaded attachments are kept.
	 */
	public static File getDownloadDir() {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// The folder is returned even when mkdirs could not create it.
		dir.mkdirs();
		return dir;
	}

	public static File getFile(File dir, String name) {
		dir.mkdirs();
		return new File(dir, name);
	}

	/**
	 * Writes data to file, replacing it; false when it cannot be written.
	 */
	public static boolean writeBytes(File file, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
			return true;
		} catch (Exception e) {
			// Logged under the tag "DateFormatter" whichever method was called.
			Logger.getLogger("DateFormatter").error(file + ": " + e.getMessage());
			return false;
		}
	}

	public static boolean saveFile(File file, byte[] data) { return writeBytes(file, data); }
}
