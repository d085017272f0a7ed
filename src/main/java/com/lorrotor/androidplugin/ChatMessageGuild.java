/*
 * Guild notice message whose displayed text depends on message.Guild.RedirectType, with coordinate
 * getters that read message.Guild.Coord. doSendMessage runs only the base step and makes no
 * UnityChatPlugin call of its own. Translation is off.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

public class ChatMessageGuild extends ChatMessage {
    static public final int BattleFieldBaseId = 10000000;

    public ChatMessageGuild(int type, int sessionId, final Chatmessage.message_content guild) {
        super(type, sessionId, guild);
    }

    public int GetGuildMsgType() { return  message.Guild.ReportType; }
    public int GetGuildMsgSubType() { return  message.Guild.RedirectType; }

    /**
     * These getters read Coord without a null check; getText checks Coord before calling getCoordX
     * and getCoordY.
     */
    public int getCoordX() { return message.Guild.Coord.coordX; }
    public int getCoordY() { return message.Guild.Coord.coordY; }
    public int getCoordType() { return message.Guild.Coord.Type; }
    public int getServerId() { return message.Guild.Coord.serverId; }
    public int getSpecialType() { return message.Guild.Coord.SpecialType; }
    public String getFormat() { return (message.Guild.Coord.Format == null ? "" : message.Guild.Coord.Format); }
    public int getMassId() { return message.Guild.Coord.MassId; }
    public String getDesc() { return message.Guild.Coord.Des; }
    public int getLevel() { return message.Guild.Coord.Level; }

    @Override
    protected void doSendMessage(){
        super.doSendMessage();
    }

    @Override
    public String getText() {
        // A missing Guild gives a fixed text instead of a null dereference.
        if (null == message.Guild)
        {
            return "invalid message";
        }

        // Type 0 and unknown values show Text unchanged. Type 1 fills in "{#coordinate}", so
        // "Attack at {#coordinate}" with 30, 40 becomes "Attack at 30,40". Types 2 to 10 add a
        // localized call to action in parentheses.
        switch(message.Guild.RedirectType)
        {
            case 0:
            default:
                return message.Guild.Text;
            case 1:
                if (message.Guild.Coord == null)
                    return message.Guild.Text + "(invalid coord)";
                return message.Guild.Text.replace("{#coordinate}", getCoordX() + "," + getCoordY());
            case 2:
                return message.Guild.Text + "("+ UnityChatPlugin.getLanguage("view_report01") + ")";
            case 3:
                return message.Guild.Text + "("+ UnityChatPlugin.getLanguage("click_view") + ")";
            case 4:
                return message.Guild.Text + "("+ UnityChatPlugin.getLanguage("click_view") + ")";
            case 5:
                return message.Guild.Text + "("+ UnityChatPlugin.getLanguage("click_join") + ")";
            case 6:
                return message.Guild.Text + "("+ UnityChatPlugin.getLanguage("click_view") + ")";
            case 7:
                return message.Guild.Text + "("+ UnityChatPlugin.getLanguage("click_view") + ")";
            case 8:
                // A blank or whitespace-only slogan is replaced by a placeholder built from three
                // localized strings.
                if (message.Guild.Text.trim().isEmpty()) {
                    String placeholder = "";
                    placeholder += "("+UnityChatPlugin.getLanguage("alliance_title_text6")+")";
                    return placeholder + UnityChatPlugin.getLanguage("guild_slogan_placeholder") + "(" + UnityChatPlugin.getLanguage("click_view") + ")";
                }
                return message.Guild.Text + "("+ UnityChatPlugin.getLanguage("click_view") + ")";
            case 9:
                return message.Guild.Text + "("+ UnityChatPlugin.getLanguage("click_view") + ")";
            case 10:
                return message.Guild.Text + "("+ UnityChatPlugin.getLanguage("click_view") + ")";
        }
    }

    @Override
    public boolean isTranslateable() {
        return false;
    }
}
