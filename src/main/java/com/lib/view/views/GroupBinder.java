/*
 * A BaseView holder with no behaviour of its own; the constructor passes its arguments straight to
 * BaseView.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of a screen bar; see BaseView. */
public class GroupBinder extends BaseView {

    public GroupBinder(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }
}
