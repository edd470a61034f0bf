/*
 * Factory alias: create() hands out a new YesNoDialog.Builder, set up like any other.
 */
package com.zalvitia.yesno;

import android.content.Context;

/** Notice dialog (title and message): YesNoDialog's dialog under another name. */
public class Notify {
    private Notify() {
    }

    public static YesNoDialog.Builder create(Context context) {
        return YesNoDialog.create(context);
    }
}
