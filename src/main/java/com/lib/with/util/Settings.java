/*
 * Holds either a time with its text, or text alone, and serves app details through one shared
 * instance. now, parse and both of methods build time values: a Date plus its text in the
 * stored-row format, or only text for of(int). The app details come from the running Application,
 * found by reflection, so they need no Context argument. The user id lives in a private
 * SharedPreferences file named after this class. Every formatting call makes its own
 * SimpleDateFormat.
 */
package com.lib.with.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Two jobs under one name: time text for stored rows ("yyyy-MM-dd HH:mm:ss", seconds as "m:ss"),
 * and the app's settings (app id, user id, app version), read from the running application.
 */
public class Settings {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final String FILE = "com.lib.with.util.Settings";
    private static Settings instance;

    private final Date date;
    private final String text;

    private Settings(Date date, String text) {
        this.date = date;
        this.text = text;
    }

    public static Settings now() {
        Date date = new Date();
        // Each call gets a fresh SimpleDateFormat, because one instance must not be shared across
        // threads. Locale.US keeps Western digits whatever the device locale is.
        return new Settings(date, new SimpleDateFormat(TIME, Locale.US).format(date));
    }

    public static Settings current() {
        return now();
    }

    /** Time text read back in the row format; text that is no time is kept as it is. */
    public static Settings parse(String text) {
        SimpleDateFormat format = new SimpleDateFormat(TIME, Locale.US);
        // Strict parsing rejects out-of-range fields, such as a month of 13, instead of rolling
        // them into the next unit.
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            // The text is formatted again from the Date. DateFormat.parse stops after a full time,
            // so any characters after it are dropped here.
            return new Settings(date, format.format(date));
        } catch (ParseException | NullPointerException e) {
            // Null text arrives here through the NullPointerException, giving a value whose text
            // and date are both null.
            return new Settings(null, text);
        }
    }

    public static Settings of(String text) {
        return parse(text);
    }

    /** A time in seconds, as "m:ss". */
    public static Settings of(int seconds) {
        // Example: 125 gives 2 minutes and 5 seconds, written "2:05". Minutes are not padded or
        // capped, so 3600 gives "60:00".
        return new Settings(null, String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }

    public String format() {
        return text;
    }

    public String toText() {
        return text;
    }

    /** The date part, "yyyy-MM-dd", or null for text that is no time. */
    public String getDate() {
        // date is null for of(int) values and for unparsed text, so those give null here.
        return date == null ? null : new SimpleDateFormat(DATE, Locale.US).format(date);
    }

    // App settings

    public static synchronized Settings getInstance() {
        // Created lazily under the class lock. It holds no time, so format and getDate on it give
        // null.
        if (instance == null)
            instance = new Settings(null, null);
        return instance;
    }

    public static Settings instance() {
        return getInstance();
    }

    /** The app's package name. */
    public String getAppId() {
        return app().getPackageName();
    }

    /** An id made once per install and kept in SharedPreferences. */
    public synchronized String getUserId() {
        // The file name and key are fixed, so every Settings object reads the same id.
        SharedPreferences prefs = app().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String id = prefs.getString("userId", null);
        // The method is synchronized, so two threads on the shared instance cannot each store a
        // different new id.
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background. The in-memory preferences hold the id at
            // once, so the next call reads it back.
            prefs.edit().putString("userId", id).apply();
        }
        return id;
    }

    /** The prefix of this user's record keys: the user id and "_". */
    public String getOffset() {
        // Example: an id "abc" gives "abc_". Asking for the prefix creates the user id if none
        // exists yet.
        return getUserId() + "_";
    }

    /** The app's version name. */
    public String getAppVersion() {
        Context app = app();
        try {
            // Flag 0 asks for no extra package details beyond the basic info.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The running application, which the system's ActivityThread keeps. */
    private static Application app() {
        try {
            // currentApplication is static, hence the null receiver. Any reflection failure
            // becomes IllegalStateException, so the app getters throw instead of returning a
            // value.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
