/*
 * Package-private chat message that carries a clickable link, with getters reading
 * message.LinkMessage. doSendMessage runs the base step and then passes the link fields to
 * sendLinkChatMessage. getText shows Content as it is, and translation is off.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

class ChatMessageLink extends ChatMessage {

    public ChatMessageLink(int type, int sessionId, final Chatmessage.message_content link) {
        super(type, sessionId, link);
    }

    public String getContent() { return message.LinkMessage.Content; }
    public String getExtra() { return message.LinkMessage.Extra; }
    public String getFormat() { return message.LinkMessage.Format; }
    public int getClickType() { return message.LinkMessage.ClickType; }
    public String getLanKey() { return message.LinkMessage.LanKey; }

    @Override
    protected void doSendMessage(){
        super.doSendMessage();

        // The argument order (content, format, click type, extra, language key) differs from the
        // getter order, so keep it in step with sendLinkChatMessage's parameters.
        UnityChatPlugin.sendLinkChatMessage(channelType, sessionId, getClientId(),
                getContent(), getFormat(), getClickType(), getExtra(), getLanKey());
    }

    @Override
    public String getText() {
        return  message.LinkMessage.Content;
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
