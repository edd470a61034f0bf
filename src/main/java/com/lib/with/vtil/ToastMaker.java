/*
 * Adds nothing to Toaster; its protected constructor only passes context and text up.
 */
package com.lib.with.vtil;

import android.content.Context;

/** Short toast of a message; the same as {@link Toaster}. */
public class ToastMaker extends Toaster {
    protected ToastMaker(Context context, String text) {
        super(context, text);
    }
}
