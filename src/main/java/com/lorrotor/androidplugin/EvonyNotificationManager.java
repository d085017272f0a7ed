package com.lorrotor.androidplugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Push notifications of the game: shows a pushed message (tapping it opens UnityActivity with the
 * extra "open_type"), clears them when the game comes back, and keeps the user id pushes are
 * meant for.
 */
public class EvonyNotificationManager {
    private static final String CHANNEL_ID = "push";
    /**
     * Counts up for the life of the process, so each notification gets its own id and none
     * replaces another. It starts again at 0 when the process restarts.
     */
    private static int notificationId = 0;

    public static void showNotification(Context context, String message) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, UnityActivity.class);
        intent.putExtra("open_type", "push");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE exists only from API 23. FLAG_UPDATE_CURRENT refreshes the extras of a
        // matching pending intent.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        notificationId++;
        // The id is also the request code, so each notification keeps its own pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flags);

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels are required from API 26. Creating the same channel id again does not add a
            // second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        // 0 means the app declares no icon. A small icon is required, so a system one stands in.
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(notificationId, builder.build());
    }

    /**
     * Removes every notification of this app, not only pushes. Unlike showNotification, a null
     * context throws here.
     */
    public static void cancelAllPushNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Returns an empty string, never null, when no user id has been stored.
     */
    public static String getGCMUserid(Context context) {
        SharedPreferences pref = context.getSharedPreferences("EvonyNotification", Context.MODE_PRIVATE);
        return pref.getString("userid", "");
    }

    /** Unity stores the signed-in player's user id here, so pushes for other accounts are dropped. */
    public static void setGCMUserid(Context context, String userid) {
        SharedPreferences pref = context.getSharedPreferences("EvonyNotification", Context.MODE_PRIVATE);
        // commit writes synchronously, so the id is stored by the time this returns.
        pref.edit().putString("userid", userid).commit();
    }
}
