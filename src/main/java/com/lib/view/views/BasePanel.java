/*
 * Holds a game panel through BaseView, with or without a theme name; the short constructor leaves
 * the theme null.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of a game panel; see BaseView. */
public class BasePanel extends BaseView {

    public BasePanel(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }

    public BasePanel(Context context, View parent, int layoutRes, String theme) {
        super(context, parent, layoutRes, theme);
    }
}
