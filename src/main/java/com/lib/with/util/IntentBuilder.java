/*
 * Adds only a create factory over Navigator, whose chained setup and start methods do all the
 * work; the constructor stays protected for subclasses.
 */
package com.lib.with.util;

import android.content.Context;

/** Opens an activity (see {@link Navigator}). */
public class IntentBuilder extends Navigator {
    protected IntentBuilder(Context context, Class<?> target) {
        super(context, target);
    }

    public static IntentBuilder create(Context context, Class<?> target) {
        return new IntentBuilder(context, target);
    }
}
