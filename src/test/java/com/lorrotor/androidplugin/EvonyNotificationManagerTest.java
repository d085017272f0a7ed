/*
 * Checks the push path under Robolectric with a live UnityActivity. A token or client id that
 * reaches the plug-in must be passed on to Unity, and an incoming message must become a
 * notification. The checks read the shadowed notification manager, the messages recorded in
 * UnityPlayer.sentMessages and the client id that PushReceiver keeps. The activity is built first
 * because the notification manager comes from it and the pause and resume calls drive the
 * clearing.
 */
package com.lorrotor.androidplugin;

import static com.lorrotor.TestSupport.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.lorrotor.thirdpart.getuipush.PushReceiver;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Push: Firebase's token and messages come to EvonyFirebaseMessagingService, GeTui's client id and
 * messages to PushReceiver; messages become notifications that the game clears when it is back.
 */
@RunWith(RobolectricTestRunner.class)
public class EvonyNotificationManagerTest {
    /**
     * Built and set up fresh for each test and torn down after it, so every test starts with a
     * resumed activity.
     */
    private ActivityController<UnityActivity> controller;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(UnityActivity.class).setup();
        // Taken from the activity so the shadow sees the same notifications the plug-in posts.
        notifications = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // UnityPlayer keeps every message sent to Unity in a static list. It is cleared here so
        // one test's messages never show up in the next.
        UnityPlayer.sentMessages.clear();
    }

    @After
    public void tearDown() {
        // Runs the remaining lifecycle steps so the activity built in setUp does not live on into
        // the next test.
        controller.pause().stop().destroy();
    }


    /**
     * Collects the content text of each posted notification. An empty list means nothing is shown.
     */
    private List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            texts.add(shadowOf(n).getContentText().toString());
        }
        return texts;
    }

    @Test
    public void firebaseTokenGoesToUnityAndAMessageIsShownUntilTheGameIsBack() throws Exception {
        EvonyFirebaseMessagingService service = Robolectric.buildService(EvonyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        // The registration payload is JSON that carries both the new token and the device id from
        // UnityApplication, so both fields are checked.
        JSONObject registration = new JSONObject(sent("sendBackGcmTokenAndDeviceId").get(0));
        assertEquals("fcm-token-1", registration.getString("token"));
        assertEquals(UnityApplication.getGcmDeviceId(controller.get()), registration.getString("deviceId"));

        service.onMessageReceived(new RemoteMessage("sender-1", new HashMap<String, String>(),
                new RemoteMessage.Notification("Evony", "Your troops are back")));
        assertEquals(Arrays.asList("Your troops are back"), shownTexts());
        // Tapping the notification must reopen UnityActivity with open_type set to "push", which
        // is how a launch is marked as coming from a push.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(UnityActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("push", open.getStringExtra("open_type"));

        // Pausing and resuming acts as the player coming back to the game. After it, no
        // notification may remain.
        controller.pause().resume();
        assertTrue(shownTexts().isEmpty());
    }

    @Test
    public void geTuiClientIdGoesToUnityAndOnlyThisPlayersMessagesAreShown() throws Exception {
        Context context = controller.get().getApplicationContext();
        PushReceiver receiver = new PushReceiver();
        // An intent with the clientid extra makes the receiver send the id to Unity and also keep
        // it, so getGeTuiClientId can return it later.
        receiver.onReceive(context, new Intent().putExtra("action", 10002).putExtra("clientid", "getui-1"));
        assertEquals(Arrays.asList("getui-1"), sent("sendGeTuiClientId"));
        assertEquals("getui-1", PushReceiver.getGeTuiClientId(context));

        // With the player's id set to "7", only a payload whose owner is "7" is shown. The owner
        // "8" message is dropped and the other becomes the only notification.
        EvonyNotificationManager.setGCMUserid(context, "7");
        // Each payload arrives as the UTF-8 bytes of a JSON object in the payload extra.
        receiver.onReceive(context, new Intent().putExtra("action", 10001)
                .putExtra("payload", "{\"owner\":\"8\",\"message\":\"Not yours\"}".getBytes("utf-8")));
        receiver.onReceive(context, new Intent().putExtra("action", 10001)
                .putExtra("payload", "{\"owner\":\"7\",\"message\":\"Your city is under attack\"}".getBytes("utf-8")));
        assertEquals(Arrays.asList("Your city is under attack"), shownTexts());
    }
}
