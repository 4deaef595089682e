package com.dorrafen.psa.tool;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorrafen.psa.phonebook.IntelligentRecordDao;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Opens modules by code ("wok" + module id) through ModuleNavigator, and logs each module the
 * user opens (date and time of day) in the module-use table, so that at start-up the module most
 * used around this time of day can be opened by itself.
 */
public class ActionRouter {

	private static final String TAG = "ActionRouter";
	/** Records older than this many days are dropped at start-up. */
	private static final int KEEP_DAYS = 30;
	/** Half the time-of-day window, in minutes, searched at start-up. */
	private static final int WINDOW_MINUTES = 30;

	private static ActionRouter instance;

	/**
	 * synchronized so that two first calls at the same time still create only one instance.
	 */
	public static synchronized ActionRouter getInstance() {
		if (instance == null) {
			instance = new ActionRouter();
		}
		return instance;
	}

	/** Opens the module of the code and logs its use. */
	public void route(Context context, String code) {
		// The use is logged before navigating, so it is counted even if navigation throws.
		record(context, code);
		new ModuleNavigator().navigate(context, code);
	}

	/** A main-screen tab was opened: logs its use (the tab itself is already shown). */
	public void onTabSelected(Context context, String code) {
		record(context, code);
	}

	/**
	 * At start-up: drops old module-use records, then opens the module used most around the
	 * current time of day, when there is one.
	 */
	public void checkStartup(Activity activity) {
		IntelligentRecordDao dao = new IntelligentRecordDao(activity);
		Calendar oldest = Calendar.getInstance();
		oldest.add(Calendar.DAY_OF_MONTH, -KEEP_DAYS);
		// This uses the same yyyy-MM-dd form that record() writes, with Locale.US so the digits
		// are ASCII whatever the device language is.
		dao.deleteBefore(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(oldest.getTime()));

		// The window runs 30 minutes either side of now, e.g. 14:10 gives 13:40 to 14:40; at 23:45
		// it would run 23:15 to 00:15.
		Calendar from = Calendar.getInstance();
		from.add(Calendar.MINUTE, -WINDOW_MINUTES);
		Calendar to = Calendar.getInstance();
		to.add(Calendar.MINUTE, WINDOW_MINUTES);
		if (from.get(Calendar.DAY_OF_MONTH) != to.get(Calendar.DAY_OF_MONTH)) {
			// The window crosses midnight: times of day cannot be compared as one range.
			return;
		}
		// HH:mm text is in time order, and it matches what record() stores.
		SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
		String code = dao.findMostFrequentModule(time.format(from.getTime()), time.format(to.getTime()));
		if (!TextUtils.isEmpty(code)) {
			new ModuleNavigator().navigate(activity, code);
		}
	}

	/** Old module-use records were dropped. */
	public static void onRecordsDeleted() {
		Logger.getLogger(TAG).info("old module-use records deleted");
	}

	private void record(Context context, String code) {
		if (TextUtils.isEmpty(code)) {
			return;
		}
		Date now = new Date();
		new IntelligentRecordDao(context).insertRecord(code,
				new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now),
				new SimpleDateFormat("HH:mm", Locale.US).format(now));
	}
}
