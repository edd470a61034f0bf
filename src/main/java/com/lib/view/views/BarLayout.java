/*
 * Holds a game bar layout through BaseView, with a theme name.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of a game bar; see BaseView. */
public class BarLayout extends BaseView {

    public BarLayout(Context context, View parent, int layoutRes, String theme) {
        super(context, parent, layoutRes, theme);
    }
}
