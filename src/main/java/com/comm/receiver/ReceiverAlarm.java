/*
 * Runs a daily repeating alarm whose broadcast comes back to this receiver, which then starts
 * AlarmService. start builds the PendingIntent aimed at this class, and the system later calls
 * onReceive with it.
 */
package com.comm.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.comm.service.AlarmService;

/** The app's daily alarm: start schedules it, and each time it fires AlarmService is started. */
public class ReceiverAlarm extends BroadcastReceiver {

    /** Schedules the alarm once a day from now on, replacing an earlier schedule. */
    public static void start(Context context) {
        // The same component intent and request code 0 give the same PendingIntent each time, and
        // FLAG_UPDATE_CURRENT reuses it, so calling start again replaces the schedule rather than
        // adding a second alarm.
        Intent intent = new Intent(context, ReceiverAlarm.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Times count from boot, not wall clock, and the first firing is one day from now, not at
        // once; inexact repeating lets the system shift firings, and the wakeup type wakes the
        // device for them.
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pending);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, AlarmService.class);
        // From Android 8.0 a service started from the background must be started as a foreground
        // service, and it must then call startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
