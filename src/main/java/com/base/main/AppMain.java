/*
 * At process start, launches the alarm receiver with the application context when the alarm flag
 * is set; a thrown Error is printed, not propagated.
 */
package com.base.main;

import android.app.Application;

import com.base.cont.AppFlags;
import com.comm.receiver.ReceiverAlarm;

public class AppMain extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            if (AppFlags.alarmEnabled) {
                ReceiverAlarm.start(this.getApplicationContext());
            }
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
