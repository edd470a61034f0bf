/*
 * Holds a game bar item layout through BaseView, with a theme name.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of a game bar item; see BaseView. */
public class BarView extends BaseView {

    public BarView(Context context, View parent, int layoutRes, String theme) {
        super(context, parent, layoutRes, theme);
    }
}
