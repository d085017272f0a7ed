/*
 * Chat message that shares a general, with accessors reading message.General. doSendMessage runs
 * the base step and then hands the whole General struct to sendGeneralChatMessage. getText shows a
 * localized heading followed by the general's name on the next line, and translation is off.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

public class ChatMessageGeneral extends ChatMessage {

    public ChatMessageGeneral(int type, int sessionId, final Chatmessage.message_content general) {
        super(type, sessionId, general);
    }

    public int GeneralId() { return message.General.generalId; }
    /**
     * A positive NewStar overrides starLevel: NewStar 0 with starLevel 4 gives 4, while NewStar 6
     * gives 6.
     */
    public int StarLevel() { return (message.General.NewStar > 0) ? message.General.NewStar : message.General.starLevel; }
    public String Icon() { return message.General.iconUrl; }
    public String Name() { return message.General.name; }

    @Override
    protected void doSendMessage() {
        super.doSendMessage();
        UnityChatPlugin.sendGeneralChatMessage(channelType, sessionId, getClientId(), message.General);
    }

    @Override
    public String getText() {
        return UnityChatPlugin.getLanguage("send_alliance_general_push_message") + "\r\n" + message.General.name;
    }

    @Override
    public boolean isTranslateable() {
        return false;
    }

    @Override
    public void sendMessage() {
        super.sendMessage();
    }
}
