/*
 * Adds nothing to Colors; its package-private constructor limits creation to com.base.cont.
 */
package com.base.cont;

import android.content.Context;

/** Colour values of the app's colour resources (Colors). */
public class ColorManager extends Colors {

    ColorManager(Context context) {
        super(context);
    }
}
