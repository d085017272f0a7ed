/*
 * Chat message that shares an equipment item, with accessors reading message.Equip. doSendMessage
 * runs the base step and then hands the whole Equip struct to sendEquipChatMessage. getText shows
 * a localized heading with the item name on the next line.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

public class ChatMessageEquip extends ChatMessage {

    public ChatMessageEquip(int type, int sessionId, final Chatmessage.message_content equip) {
        super(type, sessionId, equip);
    }

    public int EquipId() { return message.Equip.itemId; }
    public int StarLevel() { return message.Equip.starLevel; }
    public String Name() { return message.Equip.name; }

    @Override
    protected void doSendMessage() {
        super.doSendMessage();
        UnityChatPlugin.sendEquipChatMessage(channelType, sessionId, getClientId(), message.Equip);
    }

    @Override
    public String getText() {
        // "\r\n" puts the item name on its own line below the heading.
        return UnityChatPlugin.getLanguage("send_alliance_equipment_push_message") + "\r\n" + message.Equip.name;
    }

    @Override
    public boolean isTranslateable() {
        return false;
    }

    /**
     * Adds nothing beyond the base sendMessage.
     */
    @Override
    public void sendMessage() {
        super.sendMessage();
    }
}
