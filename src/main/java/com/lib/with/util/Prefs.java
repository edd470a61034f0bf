/*
 * getCurrentKey reads the key the current screen was opened with and saves it, so a later screen
 * opened without a key gets the last saved one. Each call that finds a key overwrites the stored
 * value.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Navigation with a remembered key: the key the current screen was opened with, kept in
 * SharedPreferences for screens opened without one (see {@link Navigator}).
 */
public class Prefs extends Navigator {
    private static final String FILE = "com.lib.with.util.Prefs";
    private static final String CURRENT_KEY = "currentKey";

    private Prefs(Context context) {
        super(context, (Class<?>) null);
    }

    public static Prefs getInstance(Context context) {
        return new Prefs(context);
    }

    public String getCurrentKey() {
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String key = getTitle();
        if (key == null)
            return prefs.getString(CURRENT_KEY, null);
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putString(CURRENT_KEY, key).apply();
        return key;
    }
}
