/*
 * Receives push-messaging callbacks and forwards them into the game. A refreshed registration
 * token is paired with the device id and passed to UnityChatPlugin. An incoming message that has a
 * notification part is shown through EvonyNotificationManager. Both paths use
 * UnityPlayer.currentActivity as their context, so they depend on the Unity activity being
 * available.
 */
package com.lorrotor.androidplugin;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.UnityPlayer;

public class EvonyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "tttt";


    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Data-only messages are just logged; only a notification part leads to a visible
        // notification.
        if (remoteMessage.getNotification() != null) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            // A missing title or body becomes an empty string, so neither the log format nor the
            // notification receives null.
            String title = notification.getTitle() == null ? "" : notification.getTitle();
            String body = notification.getBody() == null ? "" : notification.getBody();
            sendNotification(title, body);
            Log.d(TAG, String.format("Get Notification, title: %s, msg: %s", title, body));
        }


    }
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }
    private void sendRegistrationToServer(String token) {
        String deviceid = UnityApplication.getGcmDeviceId(UnityPlayer.currentActivity);
        UnityChatPlugin.sendBackGcmTokenAndDeviceId(deviceid, token);

    }
    private void sendNotification(String title, String messageBody) {
        // Only the body is passed on; the title goes no further than this method.
        EvonyNotificationManager.showNotification(UnityPlayer.currentActivity, messageBody);
    }
}
