/*
 * Inflates the frame layout with no parent, inflates the body with the frame as its root and adds
 * it, then shows the frame in a focusable PopupWindow below an anchor once the anchor's message
 * queue runs. close dismisses the window.
 */
package com.lib.view.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** PopupWindow of a body layout inside a frame layout, shown at an anchor (position = gravity) once the anchor is on screen. */
public class BasePopup {
    public Context context;
    public ViewGroup frameView, bodyView;
    protected PopupWindow window;

    public BasePopup(Context context, int frameLayout, int bodyLayout, View anchor, int position, boolean expanded) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        frameView = (ViewGroup) inflater.inflate(frameLayout, null, false);
        // Passing frameView as the root gives the body layout params of the frame's type, while
        // attachToRoot false leaves the adding to the next line.
        bodyView = (ViewGroup) inflater.inflate(bodyLayout, frameView, false);
        frameView.addView(bodyView);
        int width = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        window = new PopupWindow(frameView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Posting waits until the anchor has been attached, since showing a popup before the
        // anchor has a window fails. position is the gravity argument of showAsDropDown.
        anchor.post(() -> window.showAsDropDown(anchor, 0, 0, position));
    }

    public void close() {
        window.dismiss();
    }
}
