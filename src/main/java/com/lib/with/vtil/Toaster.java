/*
 * Creates one short-duration Android Toast of the text at construction; make() returns a new
 * wrapper and show() displays that stored toast.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.widget.Toast;

/** Short toast of a message. */
public class Toaster {
    private final Toast toast;

    protected Toaster(Context context, String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toaster make(Context context, String text) {
        return new Toaster(context, text);
    }

    public void show() {
        toast.show();
    }
}
