/*
 * Reads a string resource through the given context. ResourceUtil adds only a name.
 */
package com.lib.with.util;

import android.content.Context;

/** String resources. */
public class ResUtil {
    protected ResUtil() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
