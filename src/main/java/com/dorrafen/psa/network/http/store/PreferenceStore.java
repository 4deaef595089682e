package com.dorrafen.psa.network.http.store;

import android.content.Context;

import com.dorrafen.psa.app.PSAApplication;

/**
 * Session values of the network layer, kept in the "config" preferences that signing out clears.
 */
public class PreferenceStore {
    private static final String FILE_NAME = "config";

    /**
     * Reads from the same "config" file that AmountUtils keeps its cache-time stamps in, so the
     * key names of the two must not collide.
     */
    public static String get(String key, String defaultValue) {
        return PSAApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void put(String key, String value) {
        // apply() writes to disk in the background, but a get right after already sees the new
        // value.
        PSAApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
