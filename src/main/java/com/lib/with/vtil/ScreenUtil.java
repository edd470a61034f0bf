/*
 * Adds no behaviour to DisplayUtil; the constructor just passes the context up.
 */
package com.lib.with.vtil;

import android.content.Context;

/** Screen size conversion; the same as {@link DisplayUtil}. */
public class ScreenUtil extends DisplayUtil {
    protected ScreenUtil(Context context) {
        super(context);
    }
}
