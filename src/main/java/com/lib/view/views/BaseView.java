/*
 * Inflates a layout into a parent ViewGroup and stores the context, the parent, the inflated view,
 * the theme name and the display density. Context, parent and theme are each kept under several
 * field names that all hold the same object. inflate tags each child with its layout id, so
 * holders that share a parent and a layout share one view.
 */
package com.lib.view.views;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** View holder: inflates a layout into the given parent and keeps the parent under the names its subclasses read. */
public class BaseView {
    public Context context, ctx, viewContext, hostContext;
    /** The parent holding the inflated layout; ids are looked up here. */
    public ViewGroup root, rootView, group, parent, container, layout, host;
    /** The inflated layout itself. */
    public View content;
    /** Theme name given to the constructor ("b", "w"), or null. */
    public String style, theme, themeId;
    /** Display density, the scale for sized drawables. */
    public float scale;

    public BaseView(Context context, View parent, int layoutRes) {
        this(context, parent, layoutRes, null);
    }

    public BaseView(Context context, View parent, int layoutRes, String theme) {
        this.context = this.ctx = this.viewContext = this.hostContext = context;
        // parent must be a ViewGroup, and any other view throws ClassCastException here.
        ViewGroup vg = (ViewGroup) parent;
        this.root = this.rootView = this.group = this.parent = this.container = this.layout = this.host = vg;
        this.content = inflate(context, vg, layoutRes);
        this.style = this.theme = this.themeId = theme;
        this.scale = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Inflates layoutRes into parent and returns it. A layout already inflated into this parent
     * (by another holder sharing the layout) is reused, not added twice.
     */
    static View inflate(Context context, ViewGroup parent, int layoutRes) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The tag is keyed by layout id, so a second holder of the same layout in this parent
            // gets the first one's view.
            if (child.getTag(layoutRes) != null) return child;
        }
        // With attachToRoot true the call returns the parent, so the new child is read as the last
        // one.
        LayoutInflater.from(context).inflate(layoutRes, parent, true);
        View child = parent.getChildAt(parent.getChildCount() - 1);
        // setTag with an int key requires a resource id, which a layout id is.
        child.setTag(layoutRes, Boolean.TRUE);
        return child;
    }

    /** Screen orientation of the hosting activity (ActivityInfo values: 1 portrait, 0 landscape). */
    public void setMode(int mode) {
        // Does nothing when context is not an Activity, for example the application context.
        if (context instanceof Activity) ((Activity) context).setRequestedOrientation(mode);
    }

    public void setDirection(int mode) {
        setMode(mode);
    }

    public void setOrientation(int mode) {
        setMode(mode);
    }
}
