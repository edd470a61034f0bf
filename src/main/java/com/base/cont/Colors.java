/*
 * Resolves colour resource ids to ARGB ints through the context it wraps.
 */
package com.base.cont;

import android.content.Context;

/** Colour values of the app's colour resources. */
public class Colors {
    final Context context;

    Colors(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new wrapper; getInstance and of only delegate here, just as color and
     * get(int) delegate to getColor.
     */
    public static Colors get(Context context) {
        return new Colors(context);
    }

    public static Colors getInstance(Context context) {
        return get(context);
    }

    public static Colors of(Context context) {
        return get(context);
    }

    /** ARGB value of the colour resource colorRes. */
    public int getColor(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    public int color(int colorRes) {
        return getColor(colorRes);
    }

    public int get(int colorRes) {
        return getColor(colorRes);
    }
}
