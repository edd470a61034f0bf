/*
 * Opens a target activity for a result: create binds the context and the target class, and start
 * hands the request code to Navigator.startForResult.
 */
package com.lib.with.util;

import android.content.Context;

/** Opens an activity for a result (see {@link Navigator}). */
public class ActStarter extends Navigator {
    private ActStarter(Context context, Class<?> target) {
        super(context, target);
    }

    public static ActStarter create(Context context, Class<?> target) {
        return new ActStarter(context, target);
    }

    public void start(int requestCode) {
        startForResult(requestCode);
    }
}
