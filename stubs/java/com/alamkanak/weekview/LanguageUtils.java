/* Stand-in for the week-view library's LanguageUtils: holds the app's display language (set at
 * start from the user's language setting) and turns a weekday name, in English or Chinese, into
 * the weekday name in that language. */
package com.alamkanak.weekview;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class LanguageUtils {

    /** The display language; the device's language while none was set. */
    public static Locale language;

    /**
     * The weekday named by weekday (a full or short name in English, Chinese or the device
     * language; case does not matter), named in the display language. A name not recognised is
     * given back as it is.
     */
    public static String getWeek(String weekday, Context context) {
        if (weekday == null) {
            return "";
        }
        Locale target = language != null ? language : Locale.getDefault();
        String key = weekday.trim().toUpperCase(Locale.ROOT);
        for (Locale locale : new Locale[]{Locale.ENGLISH, Locale.CHINA, Locale.getDefault(), target}) {
            DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
            int day = find(key, symbols.getWeekdays());
            if (day < 0) {
                day = find(key, symbols.getShortWeekdays());
            }
            if (day >= 0) {
                return DateFormatSymbols.getInstance(target).getWeekdays()[day];
            }
        }
        return weekday;
    }

    private static int find(String key, String[] names) {
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null && !names[i].isEmpty() && names[i].toUpperCase(Locale.ROOT).equals(key)) {
                return i;
            }
        }
        return -1;
    }
}
