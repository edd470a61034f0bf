/*
 * Holds a whole-screen layout through BaseView, with no theme.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of a whole screen (make screen); see BaseView. */
public class BaseScreenView extends BaseView {

    public BaseScreenView(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }
}
