/*
 * A BaseView holder with no behaviour of its own; the constructor passes its arguments straight to
 * BaseView.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of the word-review screens; see BaseView. */
public class ViewBase extends BaseView {

    public ViewBase(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }
}
