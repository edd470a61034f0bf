/*
 * Holds a context and reads and writes int and boolean values in the preference file named after
 * the app's package, which is the same file AppConfig keeps the theme in. The preferences are
 * fetched on every call, so every subclass and instance shares one store.
 */
package com.lib.base.cont;

import android.content.Context;
import android.content.SharedPreferences;

/** Helper holding a context, with int and boolean values in the app's shared preferences. */
public class BaseHandler {
    public Context context;

    public BaseHandler(Context context) {
        this.context = context;
    }

    /**
     * Private mode, with the package name as the file name.
     */
    private SharedPreferences prefs() {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    /**
     * The editor's apply updates the in-memory value at once and writes to disk later, so a get
     * right after sees the new value.
     */
    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBool(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBool(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
