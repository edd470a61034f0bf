/*
 * Same as Toaster with no added behaviour; the constructor forwards both arguments unchanged.
 */
package com.lib.with.vtil;

import android.content.Context;

/** Short toast of a message; the same as {@link Toaster}. */
public class ToastView extends Toaster {
    protected ToastView(Context context, String text) {
        super(context, text);
    }
}
