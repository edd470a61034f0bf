/*
 * Keeps the result of one findViewById lookup and returns it cast to the caller's View type.
 */
package com.lib.with.vtil;

import android.view.View;

/** Finds a view by id under a root and hands it out typed as the caller reads it. */
public class ViewFinder {
    private final View view;

    private ViewFinder(View view) {
        this.view = view;
    }

    public static ViewFinder find(View root, int id) {
        return new ViewFinder(root.findViewById(id));
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
     * assignment; an id not found gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T get() {
        return (T) view;
    }
}
