/*
 * Wraps a context with no target class, so that close can finish the current activity through
 * Navigator.finish; current returns the same helper for call chains.
 */
package com.lib.with.util;

import android.content.Context;

/** The current activity of a context, to close it (see {@link Navigator}). */
public class ActivityHelper extends Navigator {
    private ActivityHelper(Context context) {
        super(context, (Class<?>) null);
    }

    public static ActivityHelper get(Context context) {
        return new ActivityHelper(context);
    }

    public ActivityHelper current() {
        return this;
    }

    public void close() {
        finish();
    }
}
