/*
 * Looks up layout and drawable ids by name through ResourceLookup. with builds a new finder on
 * every call, holding the given context.
 */
package com.lib.with.util;

import android.content.Context;

/** Layout and drawable ids by name (see {@link ResourceLookup}). */
public class ResFinder extends ResourceLookup {
    private ResFinder(Context context) {
        super(context);
    }

    public static ResFinder with(Context context) {
        return new ResFinder(context);
    }

    public int layoutId(String name) {
        return layout(name);
    }

    public int drawableId(String name) {
        return drawable(name);
    }
}
