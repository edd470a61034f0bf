/*
 * Runs as a started, unbound service whose subclass supplies the notice, the context and the
 * shutdown. onCreate stores getContext() in serviceContext, each start command posts the
 * foreground notice again, and onDestroy calls closeService before the platform teardown.
 */
package com.lib.fram.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** Started service that puts itself in the foreground with its notice when started, and closes on destroy. */
public abstract class ForegroundService extends Service {
    /**
     * Stays null until onCreate runs.
     */
    public Context serviceContext;

    public abstract int getNotificationId();

    public abstract Context getContext();

    /** Builds the notice and calls startForeground with it. */
    public abstract void startForegroundNotice(Intent intent);

    public abstract void closeService();

    @Override
    public void onCreate() {
        super.onCreate();
        serviceContext = getContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotice(intent);
        // START_NOT_STICKY: if the process is killed, the system does not restart the service
        // until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        closeService();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only ever started.
        return null;
    }
}
