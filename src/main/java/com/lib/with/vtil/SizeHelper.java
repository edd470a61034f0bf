/*
 * Another DisplayUtil subclass with nothing added beyond a context-forwarding constructor.
 */
package com.lib.with.vtil;

import android.content.Context;

/** Screen size conversion; the same as {@link DisplayUtil}. */
public class SizeHelper extends DisplayUtil {
    protected SizeHelper(Context context) {
        super(context);
    }
}
