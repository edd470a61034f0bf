/*
 * Writes debug or info lines to logcat under one fixed tag; each varargs method builds its line
 * with join, which puts the separator only between values. Values go through StringBuilder.append,
 * so a null prints as "null".
 */
package com.lib.with.util;

import android.util.Log;

/** Logcat lines made of any values: joined by spaces, or by tabs for a row. */
public class Log2 {
    public static final String TAG = "Log2";

    protected Log2() {
    }

    public static void log(Object... values) {
        Log.d(TAG, join(" ", values));
    }

    public static void logRow(Object... values) {
        Log.d(TAG, join("\t", values));
    }

    public static void print(Object... values) {
        Log.i(TAG, join(" ", values));
    }

    public static void debug(Object... values) {
        Log.d(TAG, join(" ", values));
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void printReview(Object id, Object name, Object title, Object content, Object date, Object userName) {
        // Six fields, tab-separated, on one info line.
        Log.i(TAG, join("\t", id, name, title, content, date, userName));
    }

    protected static String join(String separator, Object... values) {
        StringBuilder text = new StringBuilder();
        // For (1, "a", null) with a space the line is "1 a null"; no values give an empty line.
        for (int i = 0; i < values.length; i++) {
            if (i > 0)
                text.append(separator);
            text.append(values[i]);
        }
        return text.toString();
    }
}
