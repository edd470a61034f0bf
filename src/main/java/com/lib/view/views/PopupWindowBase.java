/*
 * Inflates the subclass's layout once in the constructor and wraps it in a PopupWindow that spans
 * the width and wraps the height; show() places it as a modal drop-down or at a gravity in the
 * anchor's window, and attach() adds views to the live content.
 */
package com.lib.view.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Android PopupWindow holding the layout of getLayoutId(), inflated into rootView. */
public abstract class PopupWindowBase {
    public Context context;
    public ViewGroup rootView;
    protected PopupWindow window;

    public PopupWindowBase(Context context) {
        this.context = context;
        // getLayoutId() is called from this constructor, before subclass fields are set, so it
        // must not depend on them; the layout's root must be a ViewGroup or this cast fails.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        window = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract int getLayoutId();

    /**
     * Shows the popup. Anchored: under the anchor, modal (takes focus; back and outside taps
     * close it). Otherwise: at the anchor's window with position as gravity, leaving touches
     * outside to the screen below.
     */
    public void show(View anchor, boolean anchored, int position) {
        // Focusable and outside-touchable are set before each show, since they take effect when
        // the popup is shown.
        window.setFocusable(anchored);
        window.setOutsideTouchable(anchored);
        if (anchored) window.showAsDropDown(anchor, 0, 0, position);
        else window.showAtLocation(anchor, position, 0, 0);
    }

    public PopupWindowBase dismiss() {
        window.dismiss();
        return this;
    }

    /** Adds a view to the popup's content. */
    public PopupWindowBase attach(View view) {
        rootView.addView(view);
        return this;
    }

    public boolean isShowing() {
        return window.isShowing();
    }
}
