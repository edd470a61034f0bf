/*
 * Adds nothing to Colors; construction is limited to com.base.cont.
 */
package com.base.cont;

import android.content.Context;

/** Colour values of the app's colour resources (Colors). */
public class ThemeHelper extends Colors {

    ThemeHelper(Context context) {
        super(context);
    }
}
