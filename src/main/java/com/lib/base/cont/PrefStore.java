/*
 * A BaseHandler over the app's preference file with a public constructor and nothing added.
 */
package com.lib.base.cont;

import android.content.Context;

/** Store of values in the app's shared preferences (a BaseHandler). */
public class PrefStore extends BaseHandler {

    public PrefStore(Context context) {
        super(context);
    }
}
