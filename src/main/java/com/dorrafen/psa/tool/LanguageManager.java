package com.dorrafen.psa.tool;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app language by index, as stored under "languageCookiName"/"languageIndex": 0 English,
 * 1 Chinese, any other value the device language.
 */
public class LanguageManager {

	private static LanguageManager instance;

	public static synchronized LanguageManager getInstance() {
		if (instance == null) {
			instance = new LanguageManager();
		}
		return instance;
	}

	public void setLanguage(Resources resources, int languageIndex) {
		Locale locale;
		if (languageIndex == 0) {
			locale = Locale.ENGLISH;
		} else if (languageIndex == 1) {
			locale = Locale.SIMPLIFIED_CHINESE;
		} else {
			// Any index other than 0 and 1 uses the default locale.
			locale = Locale.getDefault();
		}
		Configuration config = resources.getConfiguration();
		config.locale = locale;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	public void applyLanguage(Resources resources, int languageIndex) { setLanguage(resources, languageIndex); }

	/**
	 * The index of a language the server names: an index as text ("0", "1", "2"), or a language
	 * code ("en", "en_US", "zh_CN"); anything else gives 2, the device language.
	 */
	public int getLanguageIndex(String language) {
		if (TextUtils.isEmpty(language)) {
			return 2;
		}
		if (TextUtils.isDigitsOnly(language)) {
			// Digit text is returned as it is, so "5" gives 5, which setLanguage treats as the
			// device language.
			return Integer.parseInt(language);
		}
		String lang = language.toLowerCase(Locale.ROOT);
		// Prefix match ignoring case: "EN", "en_US" give 0; "zh_CN", "zh_TW" give 1.
		if (lang.startsWith("en")) {
			return 0;
		} else if (lang.startsWith("zh")) {
			return 1;
		}
		return 2;
	}

	/**
	 * True when the server's language is the one whose index is stored.
	 */
	public boolean isCurrentLanguage(String language, String storedIndex) {
		// Compared as text: "1" matches, but "01" or " 1" does not, and a null storedIndex never
		// matches.
		return String.valueOf(getLanguageIndex(language)).equals(storedIndex);
	}
}
