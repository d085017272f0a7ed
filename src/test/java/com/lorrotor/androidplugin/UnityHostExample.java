package com.lorrotor.androidplugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.lorrotor.common.Base64Util;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ChatMessage.nano.Chatmessage;
import Msg.nano.Common;

/**
 * Starts the plug-in the way Unity does, with Robolectric as the Android host: the application and
 * UnityActivity start from the manifest; then this does Unity's part and no more: it sets the
 * player, the language table and the server settings, opens the main chat window through the
 * bridge, hands in one chat message and prints what the plug-in sent to Unity.
 * Run: mvn -q test -Dtest=UnityHostExample (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        // Starting the activity also starts the application from the manifest, as on a device.
        Robolectric.buildActivity(UnityActivity.class).setup();

        Common.user_summary me = new Common.user_summary();
        me.UserId = 1001;
        me.ServerId = 12;
        me.Name = "Aurelia";
        me.Level = 20;
        // Protos cross the bridge as Base64 of their nano bytes, both here and in onChatPush
        // below.
        UnityChatPlugin.setMyself(Base64Util.encode(MessageNano.toByteArray(me)));
        UnityChatPlugin.setLanguage("{\"world\":\"Kingdom\",\"alliance\":\"Alliance\",\"chatlist\":\"Chats\","
                + "\"send\":\"Send\",\"just_now\":\"just now\"}");
        // These hosts are only set so the plug-in has server settings. Nothing in this run checks
        // requests to them.
        UnityChatPlugin.HttpHost = "http://127.0.0.1:8080/game";
        UnityChatPlugin.ChatHttpHost = "http://127.0.0.1:8080/chat";
        UnityChatPlugin.TransHttpHost = "http://127.0.0.1:8080/translate";
        // Google translation is switched off for this run.
        UnityChatPlugin.enableGoogleTranslate = false;
        UnityChatPlugin.cityLevel = 10;

        UnityChatPlugin.openChatWindow(0, me.ServerId, false);
        // Runs the UI work that opening the window posted to the main looper, before the push is
        // handed in.
        shadowOf(Looper.getMainLooper()).idle();

        Common.user_summary sender = new Common.user_summary();
        sender.UserId = 2002;
        sender.ServerId = 12;
        sender.Name = "Borin";
        Chatmessage.chat_push push = new Chatmessage.chat_push();
        push.Channel = 0;
        // A channel-0 message keyed by the server id goes to the same list that is printed below
        // as the world channel.
        push.SessionId = me.ServerId;
        push.Message = new Chatmessage.message_content();
        push.Message.MessageId = 1;
        push.Message.CreateTime = System.currentTimeMillis();
        push.Message.Sender = sender;
        push.Message.Text = new Chatmessage.text_message();
        push.Message.Text.Text = "Rally at the north gate!";
        UnityChatPlugin.onChatPush(Base64Util.encode(MessageNano.toByteArray(push)));
        // Runs the posted work again so the pushed message is in the list before printing.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("The world channel shows:");
        for (ChatMessage message : ChatMessageManager.getInstance().getChatMessageList(0, me.ServerId)) {
            System.out.println("  " + message.message.Sender.Name + ": " + message.getText());
        }
        System.out.println("The plug-in sent Unity " + UnityPlayer.sentMessages.size() + " messages:");
        for (String[] sent : UnityPlayer.sentMessages) {
            System.out.println("  " + sent[0] + "." + sent[1] + "(" + sent[2] + ")");
        }
    }
}
