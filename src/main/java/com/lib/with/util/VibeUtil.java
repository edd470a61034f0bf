/*
 * Vibrates the device once for 100 ms through the system Vibrator service. Each get makes a new
 * instance that fetches the service from the given context.
 */
package com.lib.with.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** A short vibration (needs the VIBRATE permission). */
public class VibeUtil {
    private static final long MILLIS = 100;
    private final Vibrator vibrator;

    private VibeUtil(Context context) {
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static VibeUtil get(Context context) {
        return new VibeUtil(context);
    }

    public void vibrate() {
        // VibrationEffect exists from API 26 on; older systems use the plain duration call
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            vibrator.vibrate(VibrationEffect.createOneShot(MILLIS, VibrationEffect.DEFAULT_AMPLITUDE));
        else
            vibrator.vibrate(MILLIS);
    }
}
