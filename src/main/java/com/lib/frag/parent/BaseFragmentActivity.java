/*
 * Gives ParentActivity's members other names: onInitViews is the one-time start-up hook, and
 * activityContext and frame copy context and fragHost.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/**
 * ParentActivity under the names onInitViews, onResultCode, activityContext and frame, with
 * onActivityStart at every start, once the fragments' views exist.
 */
public abstract class BaseFragmentActivity extends ParentActivity {
    public Context activityContext;
    public FragHost.Host frame;

    public abstract void onInitViews();

    public abstract void onResultCode(int requestCode);

    public abstract void onActivityStart();

    @Override
    public void onStartUp() {
        onInitViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both copies stay null until super.onCreate has filled context and fragHost.
        activityContext = context;
        frame = fragHost;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start, super.onStart has already called onInitViews, so it always comes
        // before this call.
        onActivityStart();
    }
}
