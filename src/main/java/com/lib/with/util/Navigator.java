/*
 * Wraps a context and an optional intent built for a target class; factories without a target
 * leave the intent null for actions on the current screen. Chained calls add a new-task flag,
 * extras and a fade before start or startForResult launches the intent. Actions needing an
 * Activity find one by unwrapping ContextWrapper layers. finish sets RESULT_DONE, optionally
 * relaunches the app's launcher screen, then closes the current one.
 */
package com.lib.with.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

/**
 * Activity navigation from a context: opens a screen (with a key and mode, for a result or not)
 * and leaves the current one. A screen left this way gives its opener {@link #RESULT_DONE}.
 */
public class Navigator {
    /** Extra holding the key or title a screen is opened with. */
    public static final String EXTRA_KEY = "key";
    /** Extra holding the mode a screen is opened with. */
    public static final String EXTRA_MODE = "mode";
    /** Result a screen left through these helpers hands its opener. */
    public static final int RESULT_DONE = Activity.RESULT_FIRST_USER;

    protected final Context context;
    protected final Intent intent;
    /**
     * Read by animate after each start.
     */
    private boolean withAnim;
    /**
     * Read by finish to decide on the launcher relaunch.
     */
    private boolean toRoot;

    protected Navigator(Context context, Class<?> target) {
        // A null target leaves the intent null, so setup, setMode, put and start cannot be used on
        // such a navigator.
        this(context, target == null ? null : new Intent(context, target));
    }

    protected Navigator(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public static Navigator to(Context context, Class<?> target) {
        return new Navigator(context, target);
    }

    public static Navigator open(Context context, Class<?> target) {
        return new Navigator(context, target);
    }

    public static Navigator of(Context context) {
        return new Navigator(context, (Intent) null);
    }

    public static Navigator from(Context context) {
        return new Navigator(context, (Intent) null);
    }

    /** Prepares the intent for the context: from a context that is no activity it starts a new task. */
    public Navigator setup() {
        // Starting an activity from a non-activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (activity() == null)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    /** Fades between the screens when the next one starts. */
    public Navigator withAnim() {
        this.withAnim = true;
        return this;
    }

    public Navigator setMode(int mode) {
        intent.putExtra(EXTRA_MODE, mode);
        return this;
    }

    public Navigator put(String key) {
        intent.putExtra(EXTRA_KEY, key);
        return this;
    }

    public void start() {
        context.startActivity(intent);
        animate();
    }

    public void startForResult(int requestCode) {
        // Needs an Activity context: otherwise activity() gives null and this call throws
        // NullPointerException.
        activity().startActivityForResult(intent, requestCode);
        animate();
    }

    /** The key or title the current screen was opened with, or null. */
    public String getTitle() {
        // Reads what put stored under EXTRA_KEY; this also needs an Activity context.
        return activity().getIntent().getStringExtra(EXTRA_KEY);
    }

    /** Makes finish() also close every screen above the app's first one. */
    public Navigator clearTop() {
        this.toRoot = true;
        return this;
    }

    /** Closes the current screen, handing its opener RESULT_DONE. */
    public void finish() {
        Activity activity = activity();
        // Set before finish so the opener's onActivityResult receives RESULT_DONE.
        activity.setResult(RESULT_DONE);
        if (toRoot) {
            Intent root = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // CLEAR_TOP with SINGLE_TOP brings an existing launcher screen forward and closes
            // those above it instead of stacking a new one.
            root.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(root);
        }
        activity.finish();
    }

    /** Returns to the screen that opened this one. */
    public void goHome() {
        finish();
    }

    public void back() {
        finish();
    }

    /** The activity behind the context, or null. */
    protected Activity activity() {
        Context c = context;
        // Unwraps layers such as a ContextThemeWrapper around an activity until it meets an
        // Activity or a non-wrapper context.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity)
                return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private void animate() {
        // Runs right after startActivity, where overridePendingTransition applies to that launch.
        if (withAnim)
            activity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
