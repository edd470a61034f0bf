/*
 * Builds its superclass with layout 0 and, each time setLayout runs, inflates dialogLayout into
 * parent after the superclass's own setup. A dialogLayout of 0 adds nothing.
 */
package com.lib.view.views;

import android.content.Context;

/** Dialog base of the app's dialogs: parentLayout is shown, dialogLayout (0 for none) is added inside it. */
public class BaseDialog extends PopupView {
    final int dialogLayout;

    public BaseDialog(Context context, int parentLayout, int dialogLayout) {
        super(context, parentLayout, 0);
        this.dialogLayout = dialogLayout;
    }

    @Override
    public void setLayout(int layoutRes) {
        super.setLayout(layoutRes);
        // BaseView.inflate reuses a child already tagged with this layout, so a repeated setLayout
        // does not add a second copy.
        if (dialogLayout != 0) BaseView.inflate(context, parent, dialogLayout);
    }
}
