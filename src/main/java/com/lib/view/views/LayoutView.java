/*
 * A BaseView holder whose show() makes the content view visible and returns this, with no load
 * step as BodyView has.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of a game body part that can be shown; see BaseView. */
public class LayoutView extends BaseView {

    public LayoutView(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }

    public LayoutView show() {
        content.setVisibility(View.VISIBLE);
        return this;
    }
}
