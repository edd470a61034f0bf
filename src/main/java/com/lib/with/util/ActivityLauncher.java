/*
 * Gives a Navigator for a context and a target activity class; all launching comes from Navigator,
 * and this class adds only the of factory.
 */
package com.lib.with.util;

import android.content.Context;

/** Opens an activity, for a result or not (see {@link Navigator}). */
public class ActivityLauncher extends Navigator {
    private ActivityLauncher(Context context, Class<?> target) {
        super(context, target);
    }

    public static ActivityLauncher of(Context context, Class<?> target) {
        return new ActivityLauncher(context, target);
    }
}
