/*
 * Fills context and a new fragment host in onCreate, and runs onStartUp on the first onStart of
 * each instance. It keeps the paused flag of ActState.of(this) in step with resume and pause, and
 * splits onActivityResult into two hooks.
 */
package com.lib.frag.parent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the app's activities: a fragment host, and hooks for start-up (first start, once the
 * fragments' views exist), a started activity's return (its result code: 0 when it left by back,
 * what it set when it left by home; then its request code) and refresh (each time the screen
 * comes to the front).
 */
public abstract class ParentActivity extends Activity {
    public Context context;
    public FragHost.Host fragHost;
    /**
     * Set on the first onStart. A recreated activity is a new instance, so start-up runs again for
     * it.
     */
    private boolean started;

    public Context getActivityContext() {
        return this;
    }

    public void onStartUp() {
    }

    public void onChildResult(int resultCode) {
    }

    public void onResultCode(int requestCode) {
    }

    public void onRefresh() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This calls the overridable getActivityContext while the subclass's own onCreate body has
        // not run yet.
        context = getActivityContext();
        fragHost = new FragHost.Host(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            onStartUp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before onRefresh, so the hook already sees the activity as resumed.
        ActState.of(this).paused = false;
        onRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActState.of(this).paused = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onChildResult(resultCode);
        onResultCode(requestCode);
    }
}
