/*
 * Reads facts of the device and the installed app: the Android id from the secure settings and the
 * version name from the package manager.
 */
package com.comm.init;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/** Facts of the device and the installed app. */
public class InitConfig {
    final Context context;

    private InitConfig(Context context) {
        this.context = context;
    }

    /**
     * A new instance per call, holding only the context.
     */
    public static InitConfig getInstance(Context context) {
        return new InitConfig(context);
    }

    /** The device's Android id. */
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The app's version name. */
    public String getAppVersion() {
        // The checked NameNotFoundException for this app's own package is rethrown unchecked, so
        // callers need no catch.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
