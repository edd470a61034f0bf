/*
 * Adds string resource lookup and more names for TextUtil's equality (which accepts null) and its
 * has-text check. hasValue comes from StringCheck.
 */
package com.lib.with.util;

import android.content.Context;

/**
 * String resources and text checks (see TextUtil).
 */
public class Strings extends StringCheck {
    private Strings() {
    }

    public static String get(Context context, int resId) {
        return context.getString(resId);
    }

    public static boolean equalsValue(String a, String b) {
        return isSame(a, b);
    }

    public static boolean isSet(String text) {
        return hasText(text);
    }
}
