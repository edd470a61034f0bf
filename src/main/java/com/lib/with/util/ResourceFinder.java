/*
 * Looks up view ids by name. getInstance builds a new finder on each call, holding the given
 * context for its lookups.
 */
package com.lib.with.util;

import android.content.Context;

/** View ids by name (see {@link ResourceLookup}). */
public class ResourceFinder extends ResourceLookup {
    private ResourceFinder(Context context) {
        super(context);
    }

    public static ResourceFinder getInstance(Context context) {
        return new ResourceFinder(context);
    }

    public int getId(String name) {
        return id(name);
    }
}
