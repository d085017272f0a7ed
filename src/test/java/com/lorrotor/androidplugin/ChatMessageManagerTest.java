package com.lorrotor.androidplugin;

import static com.lorrotor.androidplugin.ChatDialogMainTest.parse;
import static com.lorrotor.TestSupport.sent;
import static com.lorrotor.androidplugin.ChatDialogMainTest.text;
import static com.lorrotor.androidplugin.ChatDialogMainTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ChatMessage.nano.Chatmessage;
import Msg.nano.Common;

/** The rules the chat windows rest on: order, matching, unread state and history paging. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageManagerTest {
    static final int ME = 100, FRIEND = 300, SERVER = 7;
    final Common.user_summary me = user(ME, "Me"), friend = user(FRIEND, "Friend");
    ChatMessageManager manager;

    @Before
    public void setUp() {
        ChatMessageManager.instance = null;
        manager = ChatMessageManager.getInstance();
        UnityChatPlugin.myself = me;
        UnityChatPlugin.enableGoogleTranslate = false;
        UnityChatPlugin.preTranslateLanguage = new String[0];
        UnityPlayer.sentMessages.clear();
    }

    void push(int channel, int sessionId, Chatmessage.message_content content) {
        Chatmessage.chat_push push = new Chatmessage.chat_push();
        push.Channel = channel;
        push.SessionId = sessionId;
        push.Message = content;
        manager.onChatPush(push);
    }

    List<String> texts(int channel, int sessionId) {
        List<String> texts = new ArrayList<>();
        for (ChatMessage message : manager.getChatMessageList(channel, sessionId)) {
            texts.add(message.getText().toString());
        }
        return texts;
    }

    @Test
    public void keepsIdOrderWithUnsentLastAndMatchesByClientIdElseMessageId() {
        push(0, SERVER, text(5, friend, "five"));
        push(0, SERVER, text(3, friend, "three"));
        manager.sendTextChatMessage(0, SERVER, "mine", false);
        push(0, SERVER, text(5, friend, "five again"));
        assertEquals(List.of("three", "five again", "mine"), texts(0, SERVER));

        ChatMessage mine = manager.getChatMessageList(0, SERVER).get(2);
        Chatmessage.message_content echo = text(4, me, "mine");
        echo.ClientId = mine.getClientId();
        push(0, SERVER, echo);
        assertEquals(List.of("three", "mine", "five again"), texts(0, SERVER));
        assertSame(mine, manager.getChatMessageList(0, SERVER).get(1));

        Chatmessage.delete_message_push deleted = new Chatmessage.delete_message_push();
        deleted.SessionId = SERVER;
        deleted.ClientId = mine.getClientId();
        manager.onDeleteMessagePush(deleted);
        deleted.ClientId = "";
        manager.onDeleteMessagePush(deleted);
        assertEquals(List.of("three", "five again"), texts(0, SERVER));
    }

    @Test
    public void aMessageKeepsItsHashWhenItsEchoGivesItAnIdAndMessagesWithoutClientIdsDiffer() {
        manager.sendTextChatMessage(0, SERVER, "mine", false);
        ChatMessage mine = manager.getChatMessageList(0, SERVER).get(0);
        Set<ChatMessage> seen = new HashSet<>(List.of(mine));
        Chatmessage.message_content echo = text(4, me, "mine");
        echo.ClientId = mine.getClientId();
        push(0, SERVER, echo);
        assertTrue(seen.contains(mine));

        push(0, SERVER, text(5, friend, "five"));
        push(0, SERVER, text(6, friend, "six"));
        List<ChatMessage> list = manager.getChatMessageList(0, SERVER);
        assertEquals(2, list.indexOf(list.get(2))); // the chat list finds its top row again this way
    }

    @Test
    public void aFriendsMessageIsUnreadUnlessOnScreenAndMarkReadClearsIt() throws Exception {
        int[] listChanges = {0};
        manager.setChatSessionListListener(() -> listChanges[0]++);
        push(2, FRIEND, text(7, friend, "hi"));
        assertTrue(manager.hasUnreadMessage(2, FRIEND));
        assertTrue(manager.hasPersonUnreadMessage());
        assertEquals(1, listChanges[0]);

        manager.MarkRead(2, FRIEND);
        assertFalse(manager.hasPersonUnreadMessage());
        assertEquals(7, parse(new Chatmessage.mark_read_channel(), sent("markReadChannel").get(0)).MaxId);
        push(2, FRIEND, text(8, me, "my answer"));
        List<String> calls = new ArrayList<>();
        manager.setListener(2, FRIEND, (type, id, toScroll, all) -> calls.add(type + "/" + id + "/" + toScroll));
        push(2, FRIEND, text(9, friend, "seen at once"));
        assertFalse(manager.hasUnreadMessage(2, FRIEND));
        assertEquals(List.of("2/300/true"), calls);

        push(2, 301, text(10, user(301, "Third"), "hello"));
        List<ChatMessageManager.SessionKey> sessions = new ArrayList<>(manager.getChatSessionList());
        assertEquals(301, sessions.get(0).sessionId);
        assertEquals(FRIEND, sessions.get(1).sessionId);
        Chatmessage.delete_pvp_message_reply dropped = new Chatmessage.delete_pvp_message_reply();
        dropped.SessionId = 301;
        manager.onDeletePvpMessageReply(dropped);
        assertEquals(1, manager.getChatSessionList().size());
        assertTrue(manager.getChatMessageList(2, 301).isEmpty());
    }

    @Test
    public void historyIsOfferedUntilAListOrReplyHasNothingOlder() throws Exception {
        Chatmessage.chat_list list = new Chatmessage.chat_list();
        list.Channel = 1;
        list.SessionId = 55;
        list.PreMessageId = 20;
        list.MessageList = new Chatmessage.message_content[]{text(21, friend, "a")};
        manager.onChatList(list);
        assertTrue(manager.canChatSessionLoadMore(1, 55));

        manager.getChatHistory(1, 55);
        assertTrue(manager.isChatSessionLoadingMore(1, 55));
        assertEquals(21, parse(new Chatmessage.chat_history_fecth(), sent("chatHistoryFetch").get(0)).BaseMessageId);
        Chatmessage.chat_history_reply reply = new Chatmessage.chat_history_reply();
        reply.Channel = 1;
        reply.SessionId = 55;
        reply.PreMessageId = 0;
        reply.MessageList = new Chatmessage.message_content[]{text(20, friend, "b")};
        manager.onChatHistoryReply(reply);
        assertFalse(manager.isChatSessionLoadingMore(1, 55));
        assertFalse(manager.canChatSessionLoadMore(1, 55));
        assertEquals(List.of("b", "a"), texts(1, 55));

        list.PreMessageId = 0;
        list.SessionId = 56;
        manager.onChatList(list);
        assertFalse(manager.canChatSessionLoadMore(1, 56));
    }
}
