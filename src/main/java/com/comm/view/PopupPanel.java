/*
 * A DialogView built from a parent layout and a dialog layout, with no behaviour of its own.
 */
package com.comm.view;

import android.content.Context;

/** Dialog panel of the game screens: a DialogView whose content group subclasses read as root. */
public class PopupPanel extends DialogView {

    public PopupPanel(Context ctx, int parentLayout, int dialogLayout) {
        super(ctx, parentLayout, dialogLayout);
    }
}
