/*
 * A Navigator with two factories: to builds an intent for a target screen; of leaves it null, so
 * only calls acting on the current activity, such as finish, fit.
 */
package com.lib.with.util;

import android.content.Context;

/** Opens an activity with a key, or leaves the current one (see {@link Navigator}). */
public class IntentUtil extends Navigator {
    private IntentUtil(Context context, Class<?> target) {
        super(context, target);
    }

    public static IntentUtil to(Context context, Class<?> target) {
        return new IntentUtil(context, target);
    }

    public static IntentUtil of(Context context) {
        return new IntentUtil(context, null);
    }
}
