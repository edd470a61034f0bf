/*
 * A BaseHandler over the app's preference file that adds getBoolean as another name for getBool.
 */
package com.comm.init;

import android.content.Context;

import com.lib.base.cont.BaseHandler;

/** Values in the app's shared preferences (a BaseHandler), with getBoolean for getBool. */
public class Preferences extends BaseHandler {

    private Preferences(Context context) {
        super(context);
    }

    public static Preferences getInstance(Context context) {
        return new Preferences(context);
    }

    /**
     * Same result as getBool: the stored boolean, or def when the key is absent.
     */
    public boolean getBoolean(String key, boolean def) {
        return getBool(key, def);
    }
}
