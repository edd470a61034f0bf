/*
 * Holds a game board layout through BaseView, with no theme.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of a game board; see BaseView. */
public class BaseLayout extends BaseView {

    public BaseLayout(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }
}
