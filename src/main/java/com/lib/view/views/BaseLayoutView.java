/*
 * Holds a game body panel layout through BaseView, with no theme.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of a game body panel; see BaseView. */
public class BaseLayoutView extends BaseView {

    public BaseLayoutView(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }
}
