package com.dorrafen.psa.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;

import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.config.CookieTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Amounts (thousands separators, decimals), dates and times of day, request maps, the cache-time
 * stamps of the local caches, and small screen and device helpers.
 */
public class AmountUtils {

	public static final int DEFAULT_DECIMAL_PLACES = 2;
	/** Decimal places of formatAmount(String) and of attached fields; the last setter wins. */
	private static int decimalPlaces = DEFAULT_DECIMAL_PLACES;
	private static Context appContext;

	/**
	 * Sets the context of the cache-time stamps; until then they use the application's.
	 */
	public static void init(Context context) {
		// The application context, so holding it in a static field does not keep a screen alive.
		appContext = context.getApplicationContext();
	}

	// ---------- amounts ----------

	public static void setDecimalPlaces(int places) {
		decimalPlaces = places;
	}

	/**
	 * Keeps typing in the field to the current decimal places.
	 */
	public static void attach(EditText editText) {
		// -1 makes the filter follow later setDecimalPlaces calls rather than the places at attach
		// time.
		addFilter(editText, new DecimalFilter(-1));
	}

	/**
	 * Adds filter after the field's own filters (such as a maximum length).
	 */
	static void addFilter(EditText editText, InputFilter filter) {
		// Copies the array and appends, so the field's existing filters keep running first.
		InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
		filters[filters.length - 1] = filter;
		editText.setFilters(filters);
	}

	/**
	 * Refuses a typed edit that would leave more than places digits after the point; places below
	 * 0 means the current decimal places of this class. Text set as a whole (setText) passes.
	 */
	public static class DecimalFilter implements InputFilter {
		private final int places;

		public DecimalFilter(int places) {
			this.places = places;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// A replacement of the whole text, as setText makes, is let through unchecked.
			if (dstart == 0 && dend == dest.length()) {
				return null;
			}
			// This is the text as it would be after the edit, e.g. "12.3" with "4" typed at the
			// end gives "12.34".
			String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
					+ dest.subSequence(dend, dest.length());
			int max = places < 0 ? decimalPlaces : places;
			int dot = result.indexOf('.');
			// With max 0, any point is refused. Otherwise the edit is refused when the digits
			// after the point exceed max, e.g. "1.234" with 2.
			if (dot >= 0 && (max == 0 || result.length() - dot - 1 > max)) {
				// An empty replacement drops the typed characters and keeps the old text.
				return "";
			}
			return null;
		}
	}

	/**
	 * An amount with thousands separators and the given decimals, e.g. ("1234.5", 2) gives
	 * "1,234.50"; empty stays empty, text that is not a number comes back unchanged.
	 */
	public static String formatAmount(String amount, int decimals) {
		String plain = removeSeparators(amount);
		// Null and blank input both give "".
		if (TextUtils.isEmpty(plain)) {
			return "";
		}
		// e.g. 2 decimals gives "#,##0.00"; 0 or fewer gives no point at all.
		StringBuilder pattern = new StringBuilder("#,##0");
		if (decimals > 0) {
			pattern.append('.');
			for (int i = 0; i < decimals; i++) {
				pattern.append('0');
			}
		}
		try {
			// Locale.US symbols keep "," and "." whatever the device locale is, so
			// removeSeparators can undo the result. DecimalFormat rounds HALF_EVEN, e.g. "2.345"
			// with 2 gives "2.34".
			return new DecimalFormat(pattern.toString(), new DecimalFormatSymbols(Locale.US)).format(new BigDecimal(plain));
		} catch (NumberFormatException e) {
			// This returns the original text, separators and spaces included.
			return amount;
		}
	}

	public static String formatAmount(String amount) { return formatAmount(amount, decimalPlaces); }

	/**
	 * With the decimals of the user's functional currency ("logindata"/"fundecimal"; empty means
	 * 0, unreadable means 2).
	 */
	public static String formatAmount(Context context, String amount) {
		String stored = CookieTool.getString(context, CookieTool.LoginDataKeys.loginDataKey,
				CookieTool.LoginDataKeys.funcDecimalKey, Context.MODE_MULTI_PROCESS);
		int decimals = DEFAULT_DECIMAL_PLACES;
		try {
			// An empty stored value means 0 decimals; a value that does not parse leaves 2.
			decimals = TextUtils.isEmpty(stored) ? 0 : Integer.parseInt(stored);
		} catch (NumberFormatException e) {
		}
		return formatAmount(amount, decimals);
	}

	public static String format(String amount, int decimals) { return formatAmount(amount, decimals); }

	public static String formatDecimals(String amount, int decimals) { return formatAmount(amount, decimals); }

	public static String formatPrice(String amount, int decimals) { return formatAmount(amount, decimals); }

	/**
	 * With the decimals of the currency code (ISO 4217, e.g. "JPY" 0, "USD" 2); an unknown code
	 * uses the current decimal places.
	 */
	public static String formatByCurrency(String amount, String currencyCode) {
		int decimals = decimalPlaces;
		try {
			// Currency.getInstance throws on a null or unknown code, and then the current places
			// are kept.
			decimals = Currency.getInstance(currencyCode).getDefaultFractionDigits();
		} catch (Exception e) {
		}
		// getDefaultFractionDigits gives -1 for codes without decimals of their own, and those use
		// the current places too.
		return formatAmount(amount, decimals < 0 ? decimalPlaces : decimals);
	}

	/**
	 * A quantity with thousands separators and only the decimals it has, e.g. "1200.50" gives
	 * "1,200.5".
	 */
	public static String formatCount(Context context, String count) {
		String plain = removeSeparators(count);
		if (TextUtils.isEmpty(plain)) {
			return "";
		}
		try {
			// No locale is given here, so the separators follow the device locale, unlike
			// formatAmount. More than 10 decimals are rounded HALF_EVEN.
			return new DecimalFormat("#,##0.##########").format(new BigDecimal(plain));
		} catch (NumberFormatException e) {
			return count;
		}
	}

	/**
	 * The amount without thousands separators, as sent to the server: "1,234.50" gives "1234.50".
	 */
	public static String removeSeparators(String amount) {
		// trim also drops spaces at either end; null stays null.
		return amount == null ? null : amount.replace(",", "").trim();
	}

	public static String unformat(String amount) { return removeSeparators(amount); }

	public static String normalizeAmount(String amount) { return removeSeparators(amount); }

	public static String removeThousandSeparator(String amount) { return removeSeparators(amount); }

	public static String toPlainAmount(String amount) { return removeSeparators(amount); }

	public static String toPlainNumber(String amount) { return removeSeparators(amount); }

	public static String toRawAmount(String amount) { return removeSeparators(amount); }

	public static String parseAmount(String amount) { return removeSeparators(amount); }

	/**
	 * Unlike format(String, int), this one strips the separators rather than adding them.
	 */
	public static String format(String amount) { return removeSeparators(amount); }

	/**
	 * The same text for the same number: "1,000.00" and "1000" both give "1000".
	 */
	public static String normalize(String amount) {
		String plain = removeSeparators(amount);
		try {
			// toPlainString avoids exponent form after stripping, e.g. "100.00" gives "100" and
			// not "1E+2".
			return new BigDecimal(plain).stripTrailingZeros().toPlainString();
		} catch (Exception e) {
			// Text that is not a number, and null, comes back as the stripped text.
			return plain;
		}
	}

	// ---------- dates and times ----------

	/**
	 * Today as yyyy-MM-dd.
	 */
	public static String getToday() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}

	public static String getCurrentDate() { return getToday(); }

	public static String getTodayDate() { return getToday(); }

	/**
	 * Now as HHmmss.
	 */
	public static String getCurrentTime() {
		return new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
	}

	public static String padZero(int value) {
		// e.g. 7 gives "07"; 123 stays "123".
		return String.format(Locale.US, "%02d", value);
	}

	public static String formatTwoDigits(int value) { return padZero(value); }

	public static String padTwoDigits(String value) {
		// Only a single character is padded; null and longer text pass unchanged.
		return value != null && value.length() == 1 ? "0" + value : value;
	}

	/**
	 * True when time a (HH:mm) is earlier than time b.
	 */
	public static boolean isBefore(String a, String b) {
		// This is a text comparison, so it orders times only when both are zero-padded and in the
		// same form.
		return a.compareTo(b) < 0;
	}

	/**
	 * A time of day (HHmm..., or HH:mm) on the date (yyyy-MM-dd), moved by hours and minutes and
	 * given in pattern, e.g. ("HH:mm", "2024-05-06", "08300000", -1, 0) gives "07:30". Throws on a
	 * date or time it cannot read.
	 */
	public static String shiftTime(String pattern, String date, String time, int hours, int minutes) throws Exception {
		// Takes the first four digits after dropping colons, e.g. "08:30" and "08300000" both give
		// "0830". Text shorter than four digits throws.
		String hhmm = time.replace(":", "").substring(0, 4);
		Calendar c = Calendar.getInstance();
		c.setTime(new SimpleDateFormat("yyyy-MM-dd HHmm", Locale.US).parse(date + " " + hhmm));
		// Calendar.add carries across midnight, e.g. "00:30" minus 1 hour is 23:30 of the day
		// before; a date in pattern shows this.
		c.add(Calendar.HOUR_OF_DAY, hours);
		c.add(Calendar.MINUTE, minutes);
		return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
	}

	/**
	 * True when date (yyyy-MM-dd) is the same as or later than other.
	 */
	public static boolean compareDate(String date, String other) {
		// yyyy-MM-dd sorts correctly as text.
		return date.compareTo(other) >= 0;
	}

	/**
	 * Hours between two "yyyy-MM-dd HH:mm" times with two decimals, e.g. "8.50"; "0" when the end
	 * is before the begin or a time cannot be read.
	 */
	public static String calculateHours(String begin, String end) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
			// e.g. 08:00 to 16:30 on the same day is 30600000 ms, which gives "8.50".
			long millis = format.parse(end).getTime() - format.parse(begin).getTime();
			if (millis < 0) {
				return "0";
			}
			// The "0.00" pattern rounds HALF_EVEN and uses the device locale's decimal mark.
			return new DecimalFormat("0.00").format(millis / 3600000.0);
		} catch (Exception e) {
			return "0";
		}
	}

	// ---------- request maps ----------

	/**
	 * key1, value1, key2, value2, ... in that order.
	 */
	public static LinkedHashMap<String, String> toMap(String... keyValues) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// An odd last key has no value and is dropped. A repeated key keeps its first place but
		// takes the later value.
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	public static LinkedHashMap<String, String> buildMap(String... keyValues) { return toMap(keyValues); }

	public static LinkedHashMap<String, String> buildParams(String... keyValues) { return toMap(keyValues); }

	public static LinkedHashMap<String, String> toParamMap(String... keyValues) { return toMap(keyValues); }

	/**
	 * Copies of the rows, so that editing them leaves the given ones as they were.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Serializable> List<T> toCatedataList(List<T> list) {
		// Deep copy by serializing, so everything the rows reference must be Serializable as well.
		List<T> copies = new ArrayList<T>();
		if (list == null) {
			return copies;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(new ArrayList<T>(list));
			out.close();
			// On any failure the error is logged and the list comes back empty.
			copies.addAll((List<T>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
		} catch (Exception e) {
			Logger.getLogger("AmountUtils").error(e.getMessage());
		}
		return copies;
	}

	// ---------- cache-time stamps, kept in the "config" preferences ----------

	private static SharedPreferences stamps() {
		// Falls back to the application when init() has not been called.
		Context context = appContext != null ? appContext : PSAApplication.getInstance();
		// The same "config" file as PreferenceStore, so the stamp keys share a name space with its
		// keys.
		return context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
	}

	/**
	 * Records now (yyyy-MM-dd HH:mm:ss) as the last update of the cache named key.
	 */
	public static void saveCacheTime(String key) {
		// commit() writes synchronously, so the stamp is on disk when this returns.
		stamps().edit().putString(key, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())).commit();
	}

	public static void saveTime(String key) { saveCacheTime(key); }

	public static void saveDate(String key) { saveCacheTime(key); }

	public static void clearCacheTime(String key) {
		stamps().edit().remove(key).commit();
	}

	public static void removeCacheTime(String key) { clearCacheTime(key); }

	public static void clearTime(String key) { clearCacheTime(key); }

	public static void clearDate(String key) { clearCacheTime(key); }

	public static void remove(String key) { clearCacheTime(key); }

	/**
	 * The stamp saved under key; "" when there is none.
	 */
	public static String getStoredValue(String key) {
		// A cache that was never stamped and a cleared one both read as "".
		return stamps().getString(key, "");
	}

	public static String getPreferenceString(String key) { return getStoredValue(key); }

	public static String getString(String key) { return getStoredValue(key); }

	/**
	 * The app version code recorded by setVersionCode; 0 when none.
	 */
	public static int getVersionCode() {
		return stamps().getInt("versioncode", 0);
	}

	public static void setVersionCode(int code) {
		stamps().edit().putInt("versioncode", code).commit();
	}

	// ---------- stored settings ----------

	private static String config(Context context, String key) {
		return CookieTool.getString(context, "config", key, Context.MODE_MULTI_PROCESS);
	}

	/**
	 * "1" when lists open with every row selected, "0" when with none.
	 */
	public static String getSelectAllFlag(Context context) {
		return config(context, "selectall");
	}

	public static String getSelectMode(Context context) { return getSelectAllFlag(context); }

	public static void setSelectAllFlag(Context context, String flag) {
		CookieTool.putString(context, "config", "selectall", flag);
	}

	/**
	 * 1 while the update notice is to be shown, 0 once the user has closed it.
	 */
	public static int getUpdateNoticeFlag(Context context) {
		// A missing value means 1, so the notice shows until 0 is set.
		return context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS).getInt("updatenotice", 1);
	}

	public static void setUpdateNoticeFlag(Context context, int flag) {
		context.getSharedPreferences("config", Context.MODE_MULTI_PROCESS).edit().putInt("updatenotice", flag).commit();
	}

	/**
	 * The calendar's clock-in setting sent with the schedule lists ("config"/"clock").
	 */
	public static String getClock(Context context) {
		return config(context, "clock");
	}

	/**
	 * "0" turns on the automatic clock-in of the attendance screen ("config"/"clockmode").
	 */
	public static String getClockMode(Context context) {
		return config(context, "clockmode");
	}

	/**
	 * True when attachments are opened through the server's path lookup by id
	 * ("config"/"onlinepreview" is "1").
	 */
	public static boolean isOnlinePreviewEnabled(Context context) {
		return "1".equals(config(context, "onlinepreview"));
	}

	/**
	 * True when the user chose on the start screen to go straight to the login ("memory_skip"/"skip").
	 */
	public static boolean isLoginUrlMode(Context context) {
		return "true".equals(CookieTool.getString(context, "memory_skip", "skip", Context.MODE_MULTI_PROCESS));
	}

	/**
	 * "0" English or "1" Chinese: the stored language index, or for the device language ("2" or
	 * none) the device's.
	 */
	public static String getLanguageType(Context context) {
		String index = CookieTool.getString(context, CookieTool.LanguageKeys.languageCookieNameKey,
				CookieTool.LanguageKeys.languageIndexKey, Context.MODE_MULTI_PROCESS);
		if ("0".equals(index) || "1".equals(index)) {
			return index;
		}
		// Any other stored value, "2" or none included, follows the device: "zh" gives "1", every
		// other language "0".
		return "zh".equals(Locale.getDefault().getLanguage()) ? "1" : "0";
	}

	public static String getLanguage(Context context) { return getLanguageType(context); }

	/**
	 * True when WeChat can be used: it is registered and installed; without the WeChat API, def.
	 */
	public static boolean isWechatEnabled(boolean def) {
		return PSAApplication.wxApi == null ? def : PSAApplication.wxApi.isWXAppInstalled();
	}

	// ---------- device ----------

	/**
	 * True when the device cannot send text messages (no telephony).
	 */
	public static boolean isSmsDisabled(Context context) {
		return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	public static boolean isMessageHidden(Context context) { return isSmsDisabled(context); }

	public static void callPhone(Context context, String phone) {
		// ACTION_CALL dials at once and needs the CALL_PHONE permission. NEW_TASK lets a
		// non-Activity context start it.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void sendSms(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The file path of a file or media content URI; null when it has none.
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		// A file URI holds its path. Other URIs are asked for the DATA column.
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
		if (cursor != null) {
			int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
			// column is -1 when the provider has no DATA column, and the path then stays null.
			if (cursor.moveToFirst() && column >= 0) {
				path = cursor.getString(column);
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * Writes the bitmap as PNG to path, making its folders.
	 */
	public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
		File file = new File(path);
		// A bare file name has no parent folder to make.
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	/**
	 * The name of the app's asset that serves the script the URL asks for (its last path segment);
	 * "" when the assets have no such file.
	 */
	public static String getAssetName(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		// e.g. a URL ending in /lib/app.js gives "app.js". list("") holds only the top folder of
		// the assets.
		String name = Uri.parse(url).getLastPathSegment();
		if (name == null || !name.endsWith(".js")) {
			return "";
		}
		try {
			String[] assets = PSAApplication.getInstance().getAssets().list("");
			return assets != null && Arrays.asList(assets).contains(name) ? name : "";
		} catch (IOException e) {
			return "";
		}
	}

	// ---------- screens ----------

	/**
	 * Keeps the screen in portrait.
	 */
	public static void initActivity(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public static void initScreenInfo(Activity activity) { initActivity(activity); }

	public static void initWindowStyle(Activity activity) { initActivity(activity); }

	/**
	 * True for a translucent or floating window, which Android 8.0 does not let fix its
	 * orientation.
	 */
	public static boolean isTranslucentOrFloating(Activity activity) {
		// The order of the attributes sets the indexes read below: 0 is translucent, 1 is
		// floating.
		TypedArray ta = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
		boolean result = ta.getBoolean(0, false) || ta.getBoolean(1, false);
		// After recycle the array goes back to the pool and must not be read.
		ta.recycle();
		return result;
	}

	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Turns the view (an expand arrow) from one angle to another and keeps it there.
	 */
	public static void rotateView(float from, float to, View view) {
		// The pivot is the view's centre, at 0.5 of its width and height.
		RotateAnimation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(200);
		// Keeps the end angle after the 200 ms; the view's own rotation property is not changed.
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	public static void rotateArrow(float from, float to, View view) { rotateView(from, to, view); }

	public static void rotate(float from, float to, View view) { rotateView(from, to, view); }

	/**
	 * Opens the calendar screen that creates or shows an entry of the type, for the date
	 * (yyyy-MM-dd) and, when given, the entry reqid. Types as in TelephoneMessageItem: 1 project
	 * task, 2 sales communication, 3 vacation, 4 business partner, 5 project communication,
	 * 8 appointment, 9 other object, 10 vacation plan, 11 course.
	 */
	public static Intent createIntent(Context context, String type, String reqid, String date) {
		// The array index is the type number, e.g. "8" gives AppointActivity.
		String[] screens = {null, "ProjektfeladatActivity", "SalesCommunicationActivity", "VacationActivity",
				"BusinessPartnerActivity", "ProjectCommunicationActivity", null, null, "AppointActivity",
				"ExtraObjectActivity", "VacationPlanActivity", "CourseActivity"};
		Intent intent = new Intent();
		// parseInt throws on text that is not a number, and a type above 11 throws
		// ArrayIndexOutOfBoundsException.
		intent.setClassName(context, "com.dorrafen.psa.activity.calendar." + screens[Integer.parseInt(type)]);
		intent.putExtra("reqid", reqid);
		intent.putExtra("date", date);
		return intent;
	}
}
