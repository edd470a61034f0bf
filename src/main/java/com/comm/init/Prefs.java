/*
 * A BaseHandler over the app's preference file, reached through getInstance; it adds nothing to
 * the base.
 */
package com.comm.init;

import android.content.Context;

import com.lib.base.cont.BaseHandler;

/** Values in the app's shared preferences (a BaseHandler). */
public class Prefs extends BaseHandler {

    private Prefs(Context context) {
        super(context);
    }

    public static Prefs getInstance(Context context) {
        return new Prefs(context);
    }
}
