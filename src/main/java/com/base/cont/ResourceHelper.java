/*
 * Adds nothing to Colors; only code in com.base.cont can construct one.
 */
package com.base.cont;

import android.content.Context;

/** Colour values of the app's colour resources (Colors). */
public class ResourceHelper extends Colors {

    ResourceHelper(Context context) {
        super(context);
    }
}
