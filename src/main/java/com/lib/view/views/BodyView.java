/*
 * A BaseView holder whose show() runs the load() hook before making the inherited content view
 * visible; both return this so calls chain.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/** View holder of a main-screen menu body: show() loads its content (the load() hook) and makes it visible. */
public class BodyView extends BaseView {

    public BodyView(Context context, View parent, int layoutRes) {
        super(context, parent, layoutRes);
    }

    public BodyView(Context context, View parent, int layoutRes, String theme) {
        super(context, parent, layoutRes, theme);
    }

    /**
     * load() runs first so a subclass fills the content while it is still hidden; the view becomes
     * visible only after load() returns.
     */
    public BodyView show() {
        load();
        content.setVisibility(View.VISIBLE);
        return this;
    }

    /** Loads the content; subclasses with content to fetch override it. */
    public BodyView load() {
        return this;
    }
}
