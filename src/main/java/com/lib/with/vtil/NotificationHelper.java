/*
 * Builds the ongoing notice of a foreground service, titled with the app's label. Tapping it opens
 * the given activity. On API 26 and later it first registers a low-importance channel, since
 * notifications there need one. The result pairs the notification with a fixed id, ready for the
 * service to post.
 */
package com.lib.with.vtil;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Builds the ongoing notice of a foreground service, opening an activity when tapped. */
public class NotificationHelper {
    /**
     * One channel id and one notice id are shared by every helper, so every Notice has id 1.
     */
    private static final String CHANNEL = "service";
    private static final int ID = 1;

    private final Context context;
    private final int icon;
    private final Class<?> activity;

    private NotificationHelper(Context context, int icon, Class<?> activity) {
        this.context = context;
        this.icon = icon;
        this.activity = activity;
    }

    public static NotificationHelper create(Context context, int iconRes, Class<?> activity) {
        return new NotificationHelper(context, iconRes, activity);
    }

    public Notice build() {
        // The title is the application label, so it matches the name shown for the app.
        CharSequence title = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated builds reuse one PendingIntent
        // and update it. FLAG_IMMUTABLE stops other apps from changing its Intent.
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, activity),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        // Before API 26 there are no channels, so the plain builder is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Runs on every build; registering a channel id that already exists does not make a
            // second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // setOngoing keeps the user from swiping the notice away while it is posted.
        Notification notification = builder.setSmallIcon(icon).setContentTitle(title)
                .setContentIntent(open).setOngoing(true).build();
        // Always id 1, so posting a second notice with it replaces the first.
        return new Notice(ID, notification);
    }

    /** A notification with its id. */
    public static class Notice {
        private final int id;
        private final Notification notification;

        Notice(int id, Notification notification) {
            this.id = id;
            this.notification = notification;
        }

        public int getId() {
            return id;
        }

        public Notification getNotification() {
            return notification;
        }
    }
}
