/*
 * A BaseView holder with two constructors, one also passing a theme name through; all behaviour
 * comes from BaseView.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of a main-screen block (bar or body); see BaseView. */
public class ViewBlock extends BaseView {

    public ViewBlock(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }

    public ViewBlock(Context context, View parent, int layoutRes, String theme) {
        super(context, parent, layoutRes, theme);
    }
}
