/*
 * Turns resource names into ids with Resources.getIdentifier, searching only the package of the
 * held context. id, layout and drawable differ only in the resource type they pass to find.
 */
package com.lib.with.util;

import android.content.Context;

/** Resource ids looked up by name in the app's package (0 when no such resource). */
public class ResourceLookup {
    protected final Context context;

    protected ResourceLookup(Context context) {
        this.context = context;
    }

    public static ResourceLookup of(Context context) {
        return new ResourceLookup(context);
    }

    /** A view id, such as one named groGridLin{i} in a layout. */
    public int id(String name) {
        return find(name, "id");
    }

    public int layout(String name) {
        return find(name, "layout");
    }

    public int drawable(String name) {
        return find(name, "drawable");
    }

    /**
     * Subclasses add their own names over find. A name with no resource of that type returns 0,
     * and callers must check for it before use.
     */
    protected int find(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
