/*
 * Chat message that carries a map coordinate, with getters that read message.Coord from the
 * content given to the constructor. doSendMessage runs the base step and then passes every
 * coordinate field to UnityChatPlugin.sendCoordChatMessage. getText shows the description followed
 * by the coordinates, and translation is off.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

public class ChatMessageCoord extends ChatMessage {
    /**
     * Server ids from this value up are battlefield servers.
     */
    static public final int BattleFieldBaseId = 10000000;

    public ChatMessageCoord(int type, int sessionId, final Chatmessage.message_content coord) {
        super(type, sessionId, coord);
    }

    public String getDesc() { return message.Coord.Des; }
    public int getLevel() { return message.Coord.Level; }

    public int getCoordX() { return message.Coord.coordX; }
    public int getCoordY() { return message.Coord.coordY; }
    public int getCoordType() { return message.Coord.Type; }
    public int getServerId() { return message.Coord.serverId; }
    public int getSpecialType() { return message.Coord.SpecialType; }

    /**
     * A null Format becomes "", so the send call gets a non-null string.
     */
    public String getFormat() { return (message.Coord.Format == null ? "" : message.Coord.Format); }
    public int getMassId() { return message.Coord.MassId; }


    @Override
    protected void doSendMessage(){
        super.doSendMessage();

        UnityChatPlugin.sendCoordChatMessage(channelType, sessionId, getClientId(),
                getCoordX(), getCoordY(), getCoordType(), getLevel(), getDesc(), getFormat(),
                getServerId(), getSpecialType(), getMassId());
    }

    @Override
    public String getText() {
        // For example, Des "Camp" at 120, 45 gives "Camp ( 120,45 )".
        return message.Coord.Des + " ( " + getCoordX() + "," + getCoordY() + " )";
    }

    @Override
    public boolean isTranslateable() {
        return false;
    }
}
