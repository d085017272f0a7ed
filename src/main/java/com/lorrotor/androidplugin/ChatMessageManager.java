/*
 * Holds chat messages in memory per (channel, session) key and keeps the chat views in step with
 * them. Messages come in two ways: the player's own messages are appended by the send methods and
 * handed to ChatMessage.sendMessage, while Unity's pushes, lists and replies (through
 * UnityChatPlugin) are merged by ClientId or MessageId and then re-sorted. Each change is reported
 * to the one listener registered for that key, and changes to private sessions also go to the
 * session-list listener. The unread, loading and historyEnd sets hold per-key flags that views
 * query, and a key's message list is created on first use by list().
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

/**
 * Keeps the messages of each (channel, session) in order, the private sessions and their unread
 * state, and tells the chat views about changes. Used on the UI thread only.
 */
public class ChatMessageManager {
    /**
     * Called with toScroll true when messages were added (own sends, pushes, lists, send replies)
     * and with allDataChange true when the list may have changed anywhere (a list, a removal, a
     * filter change, a removed session).
     */
    public interface ChatSessionListener {
        void onChatSessionChange(int type, int id, boolean toScroll, boolean allDataChange);
    }

    /**
     * Fired after changes to private sessions, after a read mark, and by onChatList for every
     * channel.
     */
    public interface ChatSessionListListener {
        void onChatSessionListChange();
    }

    /** One session; type 2 is a private chat whose sessionId is the friend's UserId. */
    public static class SessionKey {
        int type;
        int sessionId;

        SessionKey(int type, int sessionId) {
            this.type = type;
            this.sessionId = sessionId;
        }

        @Override
        public boolean equals(Object o) {
            // Equality on both fields lets a fresh SessionKey built from (type, sessionId) find
            // entries in every map and set here.
            return o instanceof SessionKey && ((SessionKey) o).type == type && ((SessionKey) o).sessionId == sessionId;
        }

        @Override
        public int hashCode() {
            // Consistent with equals; e.g. type 2 and session 5 hash to 2 * 31 + 5 = 67. Distinct
            // keys may collide, which only costs HashMap speed.
            return type * 31 + sessionId;
        }
    }

    /**
     * Page size asked for by getChatHistory.
     */
    private static final int HISTORY_FETCH_NUMBER = 20;

    static ChatMessageManager instance;

    /**
     * Filled per key on demand by list(); put() updates the ChatMessage objects held here in
     * place.
     */
    private HashMap<SessionKey, ArrayList<ChatMessage>> messages = new HashMap<SessionKey, ArrayList<ChatMessage>>();
    /**
     * At most one listener per key. A key being present counts as the session being on screen, so
     * onChatPush then skips marking it unread.
     */
    private HashMap<SessionKey, ChatSessionListener> listeners = new HashMap<SessionKey, ChatSessionListener>();
    /**
     * Private session keys in display order, with no duplicates; addPrivateSession(key, true)
     * moves a key to the front.
     */
    private ArrayList<SessionKey> privateSessions = new ArrayList<SessionKey>();
    private HashSet<SessionKey> unread = new HashSet<SessionKey>();
    /**
     * Keys with a history fetch in flight: added by getChatHistory and cleared only by
     * onChatHistoryReply.
     */
    private HashSet<SessionKey> loading = new HashSet<SessionKey>();
    // Sessions known to have no older history (PreMessageId 0 in a list or history reply).
    private HashSet<SessionKey> historyEnd = new HashSet<SessionKey>();
    private ChatSessionListListener sessionListListener;
    // Guild push filter: option i shows guild pushes with ReportType i + 1 (label alliance_title_text<i+1>).
    private boolean[] guildFilter = {true, true, true, true, true, true, true, true};

    public static ChatMessageManager getInstance() {
        if (instance == null) {
            instance = new ChatMessageManager();
        }
        return instance;
    }

    /**
     * Never returns null: a missing key gets an empty list stored, so later adds are kept. Even
     * read-only callers create the entry.
     */
    private ArrayList<ChatMessage> list(int type, int sessionId) {
        SessionKey key = new SessionKey(type, sessionId);
        ArrayList<ChatMessage> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<ChatMessage>();
            messages.put(key, list);
        }
        return list;
    }

    /**
     * Does nothing when no listener is registered for the key, so changes to sessions that are off
     * screen are only stored.
     */
    private void notifySession(int type, int sessionId, boolean toScroll, boolean allDataChange) {
        ChatSessionListener listener = listeners.get(new SessionKey(type, sessionId));
        if (listener != null) {
            listener.onChatSessionChange(type, sessionId, toScroll, allDataChange);
        }
    }

    private void notifySessionList() {
        if (sessionListListener != null) {
            sessionListListener.onChatSessionListChange();
        }
    }

    /**
     * A null listener unregisters; registering replaces any earlier listener for that key.
     */
    public void setListener(int channelType, int sessionId, ChatSessionListener listener) {
        if (listener == null) {
            listeners.remove(new SessionKey(channelType, sessionId));
        } else {
            listeners.put(new SessionKey(channelType, sessionId), listener);
        }
    }

    public void setChatSessionListListener(ChatSessionListListener listener) {
        sessionListListener = listener;
    }

    /** Sorted oldest first; guild pushes of a switched-off filter option are left out. */
    public ArrayList<ChatMessage> getChatMessageList(int channelType, int sessionId) {
        // Non-guild channels return the stored list itself, not a copy, so callers see later
        // changes; guild channels get a new filtered list on each call.
        ArrayList<ChatMessage> list = list(channelType, sessionId);
        if (channelType != Chatmessage.chat_channel_type.guild_channel) {
            return list;
        }
        ArrayList<ChatMessage> shown = new ArrayList<ChatMessage>();
        for (ChatMessage message : list) {
            // Kept: every message that is not a guild push, a push without Guild data, and a push
            // whose report type passes isGuildPushShown.
            if (message.getMessageType() != Chatmessage.message_type.message_type_guild_push || message.message.Guild == null || isGuildPushShown(message.getGuildPushMessageType())) {
                shown.add(message);
            }
        }
        return shown;
    }

    private boolean isGuildPushShown(int reportType) {
        // Report types outside 1..8 are always shown; e.g. 3 reads guildFilter[2], while 0 or 9
        // pass without a lookup.
        return reportType < 1 || reportType > guildFilter.length || guildFilter[reportType - 1];
    }

    /** The message with this non-empty ClientId, else with this non-zero MessageId. */
    private ChatMessage find(ArrayList<ChatMessage> list, String clientId, long messageId) {
        for (ChatMessage message : list) {
            // A non-empty clientId decides alone and messageId is ignored. With no clientId, a
            // zero messageId matches nothing, so content carrying neither id is always added as
            // new.
            if (!TextUtils.isEmpty(clientId) ? clientId.equals(message.getClientId()) : messageId != 0 && messageId == message.getMessageId()) {
                return message;
            }
        }
        return null;
    }

    /** Adds or updates one message; true when it is new. */
    private boolean put(int type, int sessionId, Chatmessage.message_content content) {
        ArrayList<ChatMessage> list = list(type, sessionId);
        ChatMessage old = find(list, content.ClientId, content.MessageId);
        if (old != null) {
            // Swapping the content keeps the same ChatMessage object and whatever else it holds.
            old.message = content;
        } else {
            // Appended unsorted; every caller sorts the list afterwards.
            list.add(ChatMessage.buildFromMessageContent(type, sessionId, content));
        }
        return old == null;
    }

    private void addPrivateSession(SessionKey key, boolean toFront) {
        // Moving to the front removes the key first, so it appears only once. Without toFront, an
        // existing key keeps its place and a new key goes last.
        if (toFront) {
            privateSessions.remove(key);
            privateSessions.add(0, key);
        } else if (!privateSessions.contains(key)) {
            privateSessions.add(key);
        }
    }

    private void addOwnMessage(int channelType, int sessionId, ChatMessage message) {
        // Appended without sorting and before sendMessage, so the message is already in the list
        // when onSendMessageReply looks it up by ClientId.
        list(channelType, sessionId).add(message);
        notifySession(channelType, sessionId, true, false);
        if (channelType == Chatmessage.chat_channel_type.personal_channel) {
            // Sending in a private chat moves that session to the top of the session list.
            addPrivateSession(new SessionKey(Chatmessage.chat_channel_type.personal_channel, sessionId), true);
            notifySessionList();
        }
        message.sendMessage();
    }

    private Chatmessage.message_content newContent(int type, int senderType) {
        Chatmessage.message_content content = new Chatmessage.message_content();
        content.Type = type;
        // This random ClientId is the only handle that ties the later send reply and delete push
        // back to this message.
        content.ClientId = UUID.randomUUID().toString();
        content.CreateTime = System.currentTimeMillis();
        content.SenderType = senderType;
        content.Sender = UnityChatPlugin.myself;
        return content;
    }

    public void sendTextChatMessage(int channelType, int sessionId, String text, boolean isHorn) {
        // isHorn selects SenderType 1; every other own message uses 0.
        Chatmessage.message_content content = newContent(Chatmessage.message_type.message_type_text, isHorn ? 1 : 0);
        content.Text = new Chatmessage.text_message();
        content.Text.Text = text;
        addOwnMessage(channelType, sessionId, ChatMessage.buildFromMessageContent(channelType, sessionId, content));
    }

    public void sendVoiceChatMessage(int channelType, int sessionId, String wbplusPath, String wavPath, float seconds) {
        Chatmessage.message_content content = newContent(Chatmessage.message_type.message_type_voice, 0);
        content.Voice = new Chatmessage.voice_message();
        content.Voice.PlayTime = seconds;
        // The cast requires buildFromMessageContent to return a ChatMessageVoice for voice
        // content; otherwise it throws ClassCastException.
        ChatMessageVoice message = (ChatMessageVoice) ChatMessage.buildFromMessageContent(channelType, sessionId, content);
        message.setAmrWbFile(wbplusPath);
        message.setWavFile(wavPath);
        addOwnMessage(channelType, sessionId, message);
    }

    public void sendPhotoChatMessage(int channelType, int sessionId, String jpegPath, int width, int height) {
        Chatmessage.message_content content = newContent(Chatmessage.message_type.message_type_photo, 0);
        content.Photo = new Chatmessage.photo_message();
        content.Photo.Width = width;
        content.Photo.Height = height;
        ChatMessagePhoto message = (ChatMessagePhoto) ChatMessage.buildFromMessageContent(channelType, sessionId, content);
        message.setPhotoFile(jpegPath);
        addOwnMessage(channelType, sessionId, message);
    }

    private void removeMessage(int channelType, int sessionId, String clientId) {
        ArrayList<ChatMessage> list = list(channelType, sessionId);
        // Removal works only by ClientId; an empty or unmatched ClientId changes nothing and
        // notifies nobody.
        ChatMessage message = TextUtils.isEmpty(clientId) ? null : find(list, clientId, 0);
        if (message != null) {
            list.remove(message);
            notifySession(channelType, sessionId, false, true);
            if (channelType == Chatmessage.chat_channel_type.personal_channel) {
                notifySessionList();
            }
        }
    }

    public void markMessageDelete(int channelType, int sessionId, String clientId) {
        removeMessage(channelType, sessionId, clientId);
    }

    /**
     * Clears the local unread flag at once and reports as MaxId the largest MessageId held. Own
     * messages still waiting for their id (0) do not raise it.
     */
    public void MarkRead(int channelType, int sessionId) {
        unread.remove(new SessionKey(channelType, sessionId));
        Chatmessage.mark_read_channel read = new Chatmessage.mark_read_channel();
        read.Channel = channelType;
        read.SessionId = sessionId;
        for (ChatMessage message : list(channelType, sessionId)) {
            read.MaxId = Math.max(read.MaxId, message.getMessageId());
        }
        UnityChatPlugin.markReadChannel(read);
        notifySessionList();
    }

    /**
     * True when any personal-channel key is in unread; unread flags of other channels do not
     * count.
     */
    public boolean hasPersonUnreadMessage() {
        for (SessionKey key : unread) {
            if (key.type == Chatmessage.chat_channel_type.personal_channel) {
                return true;
            }
        }
        return false;
    }

    public boolean hasUnreadMessage(int type, int sessionId) {
        return unread.contains(new SessionKey(type, sessionId));
    }

    /**
     * Returns the live list, not a copy: callers see later reorderings, and changes made through
     * it alter the manager's order.
     */
    public Collection<SessionKey> getChatSessionList() {
        return privateSessions;
    }

    /**
     * Drops the session's messages and unread flag along with its private-list entry. Its listener
     * stays registered and is told to redraw.
     */
    public void removeChatSession(int type, int sessionId) {
        SessionKey key = new SessionKey(type, sessionId);
        privateSessions.remove(key);
        messages.remove(key);
        unread.remove(key);
        notifySession(type, sessionId, false, true);
        notifySessionList();
    }

    public boolean isChatSessionLoadingMore(int type, int sessionId) {
        return loading.contains(new SessionKey(type, sessionId));
    }

    /**
     * Stays true until a list or history reply arrives with PreMessageId 0. An onChatList with a
     * non-zero PreMessageId makes it true again.
     */
    public boolean canChatSessionLoadMore(int type, int sessionId) {
        return !historyEnd.contains(new SessionKey(type, sessionId));
    }

    /** Asks Unity for the page of messages older than the oldest one held. */
    public void getChatHistory(int type, int sessionId) {
        // Marks the key as loading before asking, so views can check isChatSessionLoadingMore
        // until onChatHistoryReply clears it.
        loading.add(new SessionKey(type, sessionId));
        Chatmessage.chat_history_fecth fetch = new Chatmessage.chat_history_fecth();
        fetch.Orientation = 0;
        fetch.FetchNumber = HISTORY_FETCH_NUMBER;
        fetch.Channel = type;
        fetch.SessionId = sessionId;
        // The base is the first held message in sort order with a non-zero MessageId; own messages
        // still without an id are skipped. If there is none, BaseMessageId is left unset.
        for (ChatMessage message : list(type, sessionId)) {
            if (message.getMessageId() != 0) {
                fetch.BaseMessageId = message.getMessageId();
                break;
            }
        }
        UnityChatPlugin.chatHistoryFetch(fetch);
    }

    public boolean getFilterOptions(int index) {
        // Valid indices are 0..7; any other index throws ArrayIndexOutOfBoundsException.
        return guildFilter[index];
    }

    public void setGuildMessageFilter(int index, boolean enabled, boolean isLast) {
        guildFilter[index] = enabled;
        // isLast lets a caller change several options and refresh the guild views only once, on
        // the last call.
        if (isLast) {
            // Iterates over a copy of the keys, because a listener reloading its data through
            // list() can add keys to messages during the loop.
            for (SessionKey key : new ArrayList<SessionKey>(messages.keySet())) {
                if (key.type == Chatmessage.chat_channel_type.guild_channel) {
                    notifySession(Chatmessage.chat_channel_type.guild_channel, key.sessionId, false, true);
                }
            }
        }
    }

    // region Unity → Java (through UnityChatPlugin)
    public void onChatPush(Chatmessage.chat_push push) {
        // A push without content is ignored entirely, with no notification.
        if (push.Message == null) {
            return;
        }
        put(push.Channel, push.SessionId, push.Message);
        // put() only appends, so the list is sorted again after every merge.
        Collections.sort(list(push.Channel, push.SessionId));
        notifySession(push.Channel, push.SessionId, true, false);
        // A private push moves the session to the top whoever sent it. Only a message from someone
        // else can mark it unread, and nothing is marked while myself is unset.
        if (push.Channel == Chatmessage.chat_channel_type.personal_channel) {
            SessionKey key = new SessionKey(Chatmessage.chat_channel_type.personal_channel, push.SessionId);
            addPrivateSession(key, true);
            if (push.Message.Sender != null && UnityChatPlugin.myself != null
                    && push.Message.Sender.UserId != UnityChatPlugin.myself.UserId) {
                // The chat list finds the session's player among the friends, strangers included.
                FriendsManager.getInstance().addFriendUserData(push.Message.Sender);
                // A message from the friend is unread unless the session is on screen.
                if (!listeners.containsKey(key)) {
                    unread.add(key);
                }
            }
            notifySessionList();
        }
    }

    public void onChatList(Chatmessage.chat_list chatList) {
        SessionKey key = new SessionKey(chatList.Channel, chatList.SessionId);
        for (Chatmessage.message_content content : chatList.MessageList) {
            put(chatList.Channel, chatList.SessionId, content);
        }
        Collections.sort(list(chatList.Channel, chatList.SessionId));
        // PreMessageId 0 means nothing older exists. Any other value allows loading more again, so
        // a later list can undo an earlier end mark.
        if (chatList.PreMessageId == 0) {
            historyEnd.add(key);
        } else {
            historyEnd.remove(key);
        }
        // The server's UnreadNum replaces the local flag in both directions.
        if (chatList.UnreadNum > 0) {
            unread.add(key);
        } else {
            unread.remove(key);
        }
        if (chatList.SessionUser != null) {
            FriendsManager.getInstance().addFriendUserData(chatList.SessionUser);
        }
        if (chatList.Channel == Chatmessage.chat_channel_type.personal_channel) {
            // Lists append a new private session at the end and leave existing ones in place,
            // unlike pushes and own sends, which move it to the front.
            addPrivateSession(key, false);
        }
        notifySession(chatList.Channel, chatList.SessionId, true, true);
        notifySessionList();
    }

    public void onChatHistoryReply(Chatmessage.chat_history_reply reply) {
        SessionKey key = new SessionKey(reply.Channel, reply.SessionId);
        for (Chatmessage.message_content content : reply.MessageList) {
            put(reply.Channel, reply.SessionId, content);
        }
        Collections.sort(list(reply.Channel, reply.SessionId));
        // Clears the in-flight mark; history replies only ever add to historyEnd, never remove
        // from it.
        loading.remove(key);
        if (reply.PreMessageId == 0) {
            historyEnd.add(key);
        }
        notifySession(reply.Channel, reply.SessionId, false, false);
    }

    public void onSendMessageReply(Chatmessage.send_message_reply reply) {
        ArrayList<ChatMessage> list = list(reply.Channel, reply.SessionId);
        // A reply is linked to the sent message only by ClientId; a reply without one, or for a
        // message already removed, is ignored.
        ChatMessage message = TextUtils.isEmpty(reply.ClientId) ? null : find(list, reply.ClientId, 0);
        if (message != null) {
            // The message gets its server MessageId, and the list is sorted again with it.
            message.setMessageId(reply.MessageId);
            Collections.sort(list);
            notifySession(reply.Channel, reply.SessionId, true, false);
        }
    }

    public void onDeleteMessagePush(Chatmessage.delete_message_push push) {
        removeMessage(push.Channel, push.SessionId, push.ClientId);
    }

    public void onDeletePvpMessageReply(Chatmessage.delete_pvp_message_reply reply) {
        removeChatSession(Chatmessage.chat_channel_type.personal_channel, reply.SessionId);
    }
    // endregion
}
