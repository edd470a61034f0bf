/*
 * DisplayUtil subclass adding nothing; its protected constructor only forwards the context.
 */
package com.lib.with.vtil;

import android.content.Context;

/** Screen size conversion; the same as {@link DisplayUtil}. */
public class ScreenScale extends DisplayUtil {
    protected ScreenScale(Context context) {
        super(context);
    }
}
