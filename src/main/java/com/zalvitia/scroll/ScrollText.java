/*
 * Factory alias: create() returns the same fresh ScrollDialog.Builder as ScrollDialog.create.
 */
package com.zalvitia.scroll;

import android.content.Context;

/** Long-text dialog: ScrollDialog under the item panel's name. */
public class ScrollText {
    private ScrollText() {
    }

    public static ScrollDialog.Builder create(Context context) {
        return ScrollDialog.create(context);
    }
}
