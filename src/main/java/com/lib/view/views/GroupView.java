/*
 * Adds nothing to BaseView; the constructor passes context, parent and layout straight through.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of the simulation screen parts; see BaseView. */
public class GroupView extends BaseView {

    public GroupView(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }
}
