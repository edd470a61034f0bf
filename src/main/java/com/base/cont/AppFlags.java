/*
 * Holds process-wide static switches that screens read directly. Only skipInit is persisted,
 * through FlagPrefs, and getPrefs must run before the stored value replaces the default.
 */
package com.base.cont;

import android.content.Context;

import com.lib.base.cont.BaseHandler;

/**
 * The app's switches, as a released app has them: developer and free switches off, ads shown,
 * scores submitted, the daily alarm on. Only the developer menu turns switches on.
 */
public class AppFlags {
    /**
     * Preference key under which skipInit is stored.
     */
    private static final String PREF_SKIP_INIT = "skipInit";

    /** Skips the start-up reset, sync and sign-in of the main screen; kept in the preferences. */
    public static boolean skipInit = false;
    /** Schedules the daily alarm when the app starts. */
    public static boolean alarmEnabled = true;
    /** Developer menu shown. */
    public static boolean testMode = false;
    /** Ads removed. */
    public static boolean adsRemoved = false;
    /** Hides the licence, more-apps and wide stage items. */
    public static boolean simpleMode = false;
    /** Developer entries: the make screen, long presses of the bars. */
    public static boolean enabled = false;
    /** Every stage open without playing the earlier ones. */
    public static boolean freeMode = false;
    /** Free gold granted without watching an ad. */
    public static boolean adReady = false;
    /** Developer effects and hand movies played before acting. */
    public static boolean effectEnabled = false;
    public static boolean movieEnabled = false;
    public static boolean animateTouch = false;
    public static boolean useEffects = false;
    public static boolean longSendEnabled = false;
    public static boolean debugTouch = false;
    /** Scores are not sent to the leaderboard. */
    public static boolean noScoreSubmit = false;

    /**
     * Only static members; never instantiated.
     */
    private AppFlags() {
    }

    /** The stored switches; reading them sets skipInit to its stored value. */
    public static FlagPrefs getPrefs(Context context) {
        FlagPrefs prefs = new FlagPrefs(context);
        // The current field is the default, so an unset preference leaves skipInit as it is.
        skipInit = prefs.getBool(PREF_SKIP_INIT, skipInit);
        return prefs;
    }

    /** The stored switches. */
    public static class FlagPrefs extends BaseHandler {
        /**
         * Package-private: instances come from getPrefs, which also loads skipInit.
         */
        FlagPrefs(Context context) {
            super(context);
        }

        /** Sets skipInit and stores it. */
        public void setFlag(Context context, boolean flag) {
            // The field is set before storing so the running process sees the new value at once,
            // without reading preferences again.
            skipInit = flag;
            putBool(PREF_SKIP_INIT, flag);
        }
    }
}
