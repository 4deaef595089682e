package com.dorrafen.psa.tool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Week arithmetic for the calendar: months are 1-based, weeks run Monday to Sunday.
 */
public class DateHelper {

	/**
	 * The seven dates (yyyy-MM-dd), Monday first, of the week that holds the given day.
	 */
	public String[] getWeekDates(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// clear drops the current time of day, so the calendar holds only the date at midnight.
		c.clear();
		c.set(year, month - 1, day);
		// Steps back to Monday: a Wednesday gives 3 from getDayOfWeek, so the calendar moves by -2
		// days. Calendar months are 0-based, hence month - 1.
		c.add(Calendar.DATE, 1 - getDayOfWeek(year, month, day));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String[] dates = new String[7];
		for (int i = 0; i < 7; i++) {
			dates[i] = format.format(c.getTime());
			c.add(Calendar.DATE, 1);
		}
		return dates;
	}

	/**
	 * 1 for Monday to 7 for Sunday.
	 */
	public int getDayOfWeek(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day);
		int w = c.get(Calendar.DAY_OF_WEEK);
		// Calendar counts Sunday as 1 and Saturday as 7; shifting puts Monday at 1 and Sunday at
		// 7.
		return w == Calendar.SUNDAY ? 7 : w - 1;
	}
}
