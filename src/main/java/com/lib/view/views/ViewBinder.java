/*
 * A BaseView holder with no behaviour of its own; the constructor passes its arguments straight to
 * BaseView.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of a whole screen (stage screen); see BaseView. */
public class ViewBinder extends BaseView {

    public ViewBinder(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }
}
