/*
 * Turns dp sizes into whole pixels using the screen density read when the helper is made.
 * getInstance, of and get are the same factory, and dpToPx, toPixels and scale are the same
 * conversion.
 */
package com.lib.with.vtil;

import android.content.Context;

/** Converts density-independent sizes of the screen to pixels. */
public class DisplayUtil {
    /**
     * Read once in the constructor, so a helper made before a density change keeps the old factor.
     */
    private final float density;

    protected DisplayUtil(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Every call builds a new helper and reads the density again.
     */
    public static DisplayUtil getInstance(Context context) {
        return new DisplayUtil(context);
    }

    public static DisplayUtil of(Context context) {
        return getInstance(context);
    }

    public static DisplayUtil get(Context context) {
        return getInstance(context);
    }

    /** dp to px, rounded. */
    public int dpToPx(int dp) {
        // For example, with density 2.625, 10 dp gives 26.25, which rounds to 26 px.
        return Math.round(dp * density);
    }

    public int toPixels(int dp) {
        return dpToPx(dp);
    }

    public int scale(int dp) {
        return dpToPx(dp);
    }
}
