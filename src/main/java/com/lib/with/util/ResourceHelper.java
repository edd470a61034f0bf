/*
 * Looks up drawable and view ids by name through ResourceLookup. get makes a new helper on each
 * call, and a name that matches nothing gives 0.
 */
package com.lib.with.util;

import android.content.Context;

/** Drawable and view ids by name (see {@link ResourceLookup}). */
public class ResourceHelper extends ResourceLookup {
    private ResourceHelper(Context context) {
        super(context);
    }

    public static ResourceHelper get(Context context) {
        return new ResourceHelper(context);
    }

    public int getDrawableId(String name) {
        return drawable(name);
    }

    public int getViewId(String name) {
        return id(name);
    }
}
