/*
 * Holds the game screen body layout through BaseView, with no theme.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of the game screen body; see BaseView. */
public class BodyLayout extends BaseView {

    public BodyLayout(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }
}
