/*
 * A BaseHandler over the app's preference file, reached through getStore; it adds nothing to the
 * base.
 */
package com.comm.init;

import android.content.Context;

import com.lib.base.cont.BaseHandler;

/** Values in the app's shared preferences (a BaseHandler). */
public class InitPrefs extends BaseHandler {

    private InitPrefs(Context context) {
        super(context);
    }

    public static InitPrefs getStore(Context context) {
        return new InitPrefs(context);
    }
}
