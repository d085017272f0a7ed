/*
 * Connects the Unity game and the Java chat UI in both directions. Going in, Unity fills the
 * public static settings and player fields and calls static entries that decode Base64 nano
 * messages or JSON on the calling thread, then hand the results to ChatMessageManager or
 * FriendsManager via runOnUi. Going out, chat and UI code call static methods that build protocol
 * messages or JSON and pass them through send(). The language and bubble-skin tables are only
 * merged into, never cleared.
 */
package com.lorrotor.androidplugin;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.lorrotor.common.Base64Util;
import com.lorrotor.thirdpart.ThirdPartManager;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import ChatMessage.nano.Chatmessage;
import Msg.nano.Common;

/**
 * The bridge between Unity and Java. Unity sets the settings and the player's state in the public
 * static fields and calls the static entries below; every callback to Unity goes through
 * UnityPlayer.UnitySendMessage to one game object, with the Java method's name as the Unity
 * method: JSON text for structured data, and chat protocol messages as the Base64 of their nano
 * bytes.
 */
public class UnityChatPlugin {
    private static final String TAG = "UnityChatPlugin";
    /** The game object in Unity that receives every callback. */
    public static String UnityObject = "UnityChatPlugin";

    // Settings that Unity sets.
    public static String HttpHost = "";
    public static String ChatHttpHost = "";
    public static String TransHttpHost = "";
    public static String GoogleApiKey;
    public static String NuanceAppId;
    public static String NuanceAppKey;
    public static String BingToken;
    public static boolean enableGoogleSTT = true;
    public static boolean enableNuanceSTT = true;
    public static boolean enableBingTranslate = false;
    public static boolean enableGoogleTranslate = true;
    public static boolean enableWorldChannelAutoTranslate = false;
    public static boolean enableGuildChannelAutoTranslate = false;
    public static boolean isCN = false;
    public static boolean isIcp = false;
    public static boolean arab = false;
    public static String[] preTranslateLanguage = new String[0];
    public static int world_channel_chat_min_city_level = 0;
    public static int world_channel_speaker_min_city_level = 0;
    public static int world_channel_chat_min_time_interval = 0;
    public static boolean generalSublimeOpen = false;
    public static String UserLanguageForGoogle = "en";
    public static String UserLanguageForGoogleSTT = "en-US";
    public static String UserLanguageForNuance = "eng-USA";

    // The player's state that Unity sets.
    public static Common.user_summary myself;
    public static int PlayerServerId;
    public static int PlayerGems;
    public static int PlayerLevelChange;
    public static int RegTime;
    public static int cityLevel;
    public static int speakerCount;
    public static boolean IsOpenFromPush;

    /**
     * Both tables are read and written only while holding their own lock, so a setter can run on a
     * different thread from a reader.
     */
    private static final HashMap<String, String> language = new HashMap<>();
    private static final HashMap<Integer, String> skinBubbleNames = new HashMap<>();

    /**
     * Every callback ends here. UnitySendMessage delivers to the game object named by UnityObject,
     * so changing that field reroutes all later callbacks.
     */
    private static void send(String method, String message) {
        UnityPlayer.UnitySendMessage(UnityObject, method, message);
    }

    /**
     * Nano messages travel as Base64 text of their serialized bytes, because UnitySendMessage
     * carries only a string.
     */
    private static void send(String method, MessageNano message) {
        send(method, Base64Util.encode(MessageNano.toByteArray(message)));
    }

    /**
     * Java picks this overload only when neither the String nor the MessageNano one fits.
     * Arguments alternate key and value, e.g. ("x", 10, "y", 20) becomes a JSON object with x 10
     * and y 20. Keys must be Strings and the count even, or a ClassCastException or
     * ArrayIndexOutOfBoundsException is thrown. A JSONException is only logged, and the object
     * built so far is still sent.
     */
    private static void send(String method, Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            Log.e(TAG, "", e);
        }
        send(method, json.toString());
    }

    /** Runs on the UI thread of the activity Unity runs in, or at once when there is none. */
    private static void runOnUi(Runnable runnable) {
        // Without a current activity, the runnable runs at once on whichever thread called.
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            runnable.run();
        } else {
            activity.runOnUiThread(runnable);
        }
    }

    // ---- Start-up and queries: they answer from the app itself, before Unity sets anything.

    /** The distribution channel, from the manifest's meta-data "channel"; "" without one. */
    public static String getChannelName(Context context) {
        try {
            // GET_META_DATA is needed for metaData to be filled; a missing package or missing key
            // gives the empty string.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("channel") != null) {
                return info.metaData.getString("channel");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "", e);
        }
        return "";
    }

    /** The plug-in is initialised once UnityPlugin.init has chosen its paths. */
    public static boolean isInit() {
        return UnityPlugin.getWritablePath() != null;
    }

    /** The main expansion file of this version: obb folder, main.(version).(package).obb. */
    public static String getSaveFilePath(Context context) {
        // For example, version code 120 and package com.example.app give (obb
        // dir)/main.120.com.example.app.obb.
        return new File(context.getObbDir(), "main." + UnityPlugin.getVersionCode(context) + "."
                + context.getPackageName() + ".obb").getAbsolutePath();
    }

    public static boolean IsObbExist(Context context) {
        return new File(getSaveFilePath(context)).exists();
    }

    public static boolean isGeneralSublimeOpen() {
        return generalSublimeOpen;
    }

    // ---- Language.

    /** Takes the game's localisation table, a JSON object of key to text. */
    public static void setLanguage(String json) throws JSONException {
        // Malformed JSON throws before anything is stored. Keys absent from the new JSON keep
        // their old text.
        JSONObject table = new JSONObject(json);
        synchronized (language) {
            for (Iterator<String> keys = table.keys(); keys.hasNext(); ) {
                String key = keys.next();
                language.put(key, table.getString(key));
            }
        }
    }

    /** The text of a key in the game's table, or the key itself when the table lacks it. */
    public static String getLanguage(String key) {
        synchronized (language) {
            String text = language.get(key);
            // Falling back to the key keeps a missing translation visible as its key instead of
            // null.
            return text == null ? key : text;
        }
    }

    /** The name of a language code in the user's language, e.g. "de" gives "German" for "en". */
    public static String getGoogleLanguageName(String languageCode) {
        return Locale.forLanguageTag(languageCode).getDisplayLanguage(Locale.forLanguageTag(UserLanguageForGoogle));
    }

    public static String getUserLanguageForGoogle() {
        return UserLanguageForGoogle;
    }

    public static String getUserLanguageForGoogleSTT() {
        return UserLanguageForGoogleSTT;
    }

    public static String getUserLanguageForNuance() {
        return UserLanguageForNuance;
    }

    /** Takes the bubble-skin names, a JSON object of skin type id to name. */
    public static void setSkinBubbleNames(String json) throws JSONException {
        JSONObject table = new JSONObject(json);
        synchronized (skinBubbleNames) {
            for (Iterator<String> keys = table.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Keys must be decimal integers; a non-numeric key throws NumberFormatException
                // and leaves the keys before it stored.
                skinBubbleNames.put(Integer.parseInt(key), table.getString(key));
            }
        }
    }

    /** The bubble-skin name of a skin type; null when it has none. */
    public static String SkinBubbleName(int skinTypeId) {
        synchronized (skinBubbleNames) {
            // Returns null for an unknown skin id.
            return skinBubbleNames.get(skinTypeId);
        }
    }

    // ---- Player, friends and blacklist that Unity hands in (Base64 of Common.user_summary).

    public static void setMyself(String base64) throws InvalidProtocolBufferNanoException {
        // Parsed on the caller's thread. ChatMessageManager uses myself as the sender of own
        // messages and to tell own pushes from others.
        myself = Common.user_summary.parseFrom(Base64Util.decode(base64));
    }

    /**
     * Every entry is parsed before the list is returned, so one bad entry throws and nothing is
     * handed on.
     */
    private static ArrayList<Common.user_summary> users(String[] base64) throws InvalidProtocolBufferNanoException {
        ArrayList<Common.user_summary> list = new ArrayList<>();
        for (String user : base64) {
            list.add(Common.user_summary.parseFrom(Base64Util.decode(user)));
        }
        return list;
    }

    public static void setFriends(String[] base64) throws InvalidProtocolBufferNanoException {
        // Parsing happens before the hand-off to the UI thread, so a decoding error is thrown back
        // to the caller and no data is applied.
        final ArrayList<Common.user_summary> friends = users(base64);
        runOnUi(new Runnable() {
            @Override
            public void run() {
                FriendsManager.getInstance().SetFriendsData(friends);
            }
        });
    }

    public static void setBlackList(String[] base64) throws InvalidProtocolBufferNanoException {
        final ArrayList<Common.user_summary> blackList = users(base64);
        runOnUi(new Runnable() {
            @Override
            public void run() {
                FriendsManager.getInstance().SetBlackListData(blackList);
            }
        });
    }

    // ---- Windows that Unity opens.

    /** Opens the main chat window at a channel: 0 world, 1 alliance, 4 cross-server, else the chat list. */
    public static void openChatWindow(final int channelType, final int sessionId, final boolean withSpeaker) {
        // Unlike runOnUi, this path uses the activity directly, so an activity must be current.
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatDialogMain dialog = new ChatDialogMain(activity);
                dialog.show();
                dialog.setChannelType(channelType, sessionId, withSpeaker);
            }
        });
    }

    /** Opens the private chat with a friend. */
    public static void openFriendChat(final int friendUserId) {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ChatDialogFriend(activity, Chatmessage.chat_channel_type.personal_channel, friendUserId).show();
            }
        });
    }

    // ---- Chat messages that Unity hands in (Base64 of the nano messages).

    public static void onChatPush(String base64) throws InvalidProtocolBufferNanoException {
        // Each on* entry follows the same pattern: decode on the calling thread, then apply in
        // ChatMessageManager via runOnUi. A malformed payload throws to the caller and changes no
        // state.
        final Chatmessage.chat_push push = Chatmessage.chat_push.parseFrom(Base64Util.decode(base64));
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ChatMessageManager.getInstance().onChatPush(push);
            }
        });
    }

    public static void onChatList(String base64) throws InvalidProtocolBufferNanoException {
        final Chatmessage.chat_list list = Chatmessage.chat_list.parseFrom(Base64Util.decode(base64));
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ChatMessageManager.getInstance().onChatList(list);
            }
        });
    }

    public static void onChatHistoryWholeReply(String base64) throws InvalidProtocolBufferNanoException {
        final Chatmessage.chat_history_whole_reply reply = Chatmessage.chat_history_whole_reply.parseFrom(Base64Util.decode(base64));
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // Each contained chat_list goes through onChatList in order, so listeners are
                // notified once per list.
                for (Chatmessage.chat_list list : reply.ChatList) {
                    ChatMessageManager.getInstance().onChatList(list);
                }
            }
        });
    }

    public static void onChatHistoryReply(String base64) throws InvalidProtocolBufferNanoException {
        final Chatmessage.chat_history_reply reply = Chatmessage.chat_history_reply.parseFrom(Base64Util.decode(base64));
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ChatMessageManager.getInstance().onChatHistoryReply(reply);
            }
        });
    }

    public static void onSendMessageReply(String base64) throws InvalidProtocolBufferNanoException {
        final Chatmessage.send_message_reply reply = Chatmessage.send_message_reply.parseFrom(Base64Util.decode(base64));
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ChatMessageManager.getInstance().onSendMessageReply(reply);
            }
        });
    }

    public static void onDeleteMessagePush(String base64) throws InvalidProtocolBufferNanoException {
        final Chatmessage.delete_message_push push = Chatmessage.delete_message_push.parseFrom(Base64Util.decode(base64));
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ChatMessageManager.getInstance().onDeleteMessagePush(push);
            }
        });
    }

    public static void onDeletePvpMessageReply(String base64) throws InvalidProtocolBufferNanoException {
        final Chatmessage.delete_pvp_message_reply reply = Chatmessage.delete_pvp_message_reply.parseFrom(Base64Util.decode(base64));
        runOnUi(new Runnable() {
            @Override
            public void run() {
                ChatMessageManager.getInstance().onDeletePvpMessageReply(reply);
            }
        });
    }

    // ---- Chat messages sent to Unity, which sends them to the server.

    private static Chatmessage.send_common_message common(int channelType, int senderType, int sessionId, String clientId) {
        // Shared header of every send_* message. ChatMessageManager matches send replies and
        // delete pushes to local messages by ClientId alone, so the one passed here needs to be
        // that of the local message.
        Chatmessage.send_common_message common = new Chatmessage.send_common_message();
        common.Channel = channelType;
        common.SenderType = senderType;
        common.SessionId = sessionId;
        common.ClientId = clientId;
        return common;
    }

    private static Chatmessage.multi_lan_text multiLanText(String srcLang, HashMap<String, String> translations) {
        Chatmessage.multi_lan_text text = new Chatmessage.multi_lan_text();
        text.OriLanType = srcLang;
        // Translations become a JSON object of language code to text, stored as a string beside
        // the source language.
        text.MultiLanText = new JSONObject(translations).toString();
        return text;
    }

    public static void sendTextChatMessage(int channelType, int senderType, int sessionId, String text, String clientId,
                                           String srcLang, HashMap<String, String> translations) {
        Chatmessage.send_text_message m = new Chatmessage.send_text_message();
        m.Text = text;
        // Only text messages take senderType from the caller; every other builder here sends 0.
        m.CommonMessage = common(channelType, senderType, sessionId, clientId);
        m.MultiLanText = multiLanText(srcLang, translations);
        send("sendTextChatMessage", m);
    }

    public static void sendVoiceChatMessage(int channelType, int sessionId, String text, String hashId, float duration,
                                            String clientId, String srcLang, HashMap<String, String> translations) {
        Chatmessage.send_voice_message m = new Chatmessage.send_voice_message();
        m.Text = text;
        m.CommonMessage = common(channelType, 0, sessionId, clientId);
        m.PlayTime = duration;
        // Null when the 5 s timeout sends before the upload has given the file its id.
        m.Hashid = hashId == null ? "" : hashId;
        m.MultiLanText = multiLanText(srcLang, translations);
        send("sendVoiceChatMessage", m);
    }

    public static void sendPhotoChatMessage(int channelType, int sessionId, String clientId, String hashId, int width, int height) {
        Chatmessage.send_photo_message m = new Chatmessage.send_photo_message();
        m.CommonMessage = common(channelType, 0, sessionId, clientId);
        m.Hashid = hashId;
        m.Width = width;
        m.Height = height;
        send("sendPhotoChatMessage", m);
    }

    public static void sendMailChatMessage(int channelType, int sessionId, String clientId, long mailId, String title,
                                           String summary, String titleFormat, String summaryFormat) {
        Chatmessage.send_mail_message m = new Chatmessage.send_mail_message();
        m.CommonMessage = common(channelType, 0, sessionId, clientId);
        m.MailId = mailId;
        m.MailTitle = title;
        m.MailSummary = summary;
        m.MailTitleFormat = titleFormat;
        m.MailSummaryFormat = summaryFormat;
        send("sendMailChatMessage", m);
    }

    public static void sendCoordChatMessage(int channelType, int sessionId, String clientId, int x, int y, int type, int level,
                                            String desc, String format, int serverId, int specialType, int massId) {
        Chatmessage.send_coord_message m = new Chatmessage.send_coord_message();
        m.CommonMessage = common(channelType, 0, sessionId, clientId);
        m.coordX = x;
        m.coordY = y;
        m.Type = type;
        m.Level = level;
        m.Des = desc;
        m.Format = format;
        m.serverId = serverId;
        m.SpecialType = specialType;
        m.MassId = massId;
        send("sendCoordChatMessage", m);
    }

    public static void sendEquipChatMessage(int channelType, int sessionId, String clientId, Chatmessage.equip_message equip) {
        Chatmessage.send_equip_message m = new Chatmessage.send_equip_message();
        m.CommonMessage = common(channelType, 0, sessionId, clientId);
        // Only itemId and refineAttribute are copied from the equip message.
        m.itemId = equip.itemId;
        m.refineAttribute = equip.refineAttribute;
        send("sendEquipChatMessage", m);
    }

    public static void sendGeneralChatMessage(int channelType, int sessionId, String clientId, Chatmessage.general_message general) {
        Chatmessage.send_general_message m = new Chatmessage.send_general_message();
        m.CommonMessage = common(channelType, 0, sessionId, clientId);
        m.generalId = general.generalId;
        // Five fields of the general message are copied, with name, starLevel and qualityLevel
        // renamed to the capitalised field names.
        m.Name = general.name;
        m.StarLevel = general.starLevel;
        m.QualityLevel = general.qualityLevel;
        m.NewStar = general.NewStar;
        send("sendGeneralChatMessage", m);
    }

    public static void sendLinkChatMessage(int channelType, int sessionId, String clientId, String content, String format,
                                           int clickType, String extra, String lanKey) {
        Chatmessage.send_link_message m = new Chatmessage.send_link_message();
        m.CommonMessage = common(channelType, 0, sessionId, clientId);
        m.Content = content;
        m.Format = format;
        m.ClickType = clickType;
        m.Extra = extra;
        m.LanKey = lanKey;
        send("sendLinkChatMessage", m);
    }

    public static void deleteMessage(int channelType, int sessionId, String clientId, long messageId) {
        // Sends both ids. Local removal happens separately, through ChatMessageManager's
        // markMessageDelete or onDeleteMessagePush.
        Chatmessage.delete_message m = new Chatmessage.delete_message();
        m.Channel = channelType;
        m.SessionId = sessionId;
        m.ClientId = clientId;
        m.MessageId = messageId;
        send("deleteMessage", m);
    }

    public static void deleteSession(int sessionId) {
        // Nothing is removed locally here; ChatMessageManager drops the private session when
        // onDeletePvpMessageReply arrives.
        Chatmessage.delete_pvp_message m = new Chatmessage.delete_pvp_message();
        m.SessionId = sessionId;
        send("deleteSession", m);
    }

    public static void chatHistoryFetch(Chatmessage.chat_history_fecth m) {
        // The answer comes back through onChatHistoryReply, which clears the loading mark set by
        // getChatHistory.
        send("chatHistoryFetch", m);
    }

    public static void markReadChannel(Chatmessage.mark_read_channel m) {
        send("markReadChannel", m);
    }

    public static void reportMessage(Chatmessage.report_message m) {
        send("reportMessage", m);
    }

    public static void addToBlackList(Common.user_summary user) {
        // The whole user_summary is sent as Base64 through the MessageNano overload.
        send("addToBlackList", user);
    }

    public static void deleteFromBlackList(Common.user_summary user) {
        send("deleteFromBlackList", user);
    }

    // ---- Game screens that the chat asks Unity to show.

    public static void showMail(long mailId, String title, int senderId) {
        // The arguments become JSON keys named mailId, title and senderId.
        send("showMail", "mailId", mailId, "title", title, "senderId", senderId);
    }

    public static void showCoord(int serverId, int x, int y) {
        send("showCoord", "serverId", serverId, "x", x, "y", y);
    }

    public static void showEquip(Chatmessage.equip_message equip) {
        // Equip and general messages go as Base64 nano through the MessageNano overload, not as
        // JSON.
        send("showEquip", equip);
    }

    public static void showGeneral(Chatmessage.general_message general) {
        send("showGeneral", general);
    }

    public static void showUserSummaryView(Common.user_summary user) {
        send("showUserSummaryView", user);
    }

    public static void showFriendChatWindowByNative(Common.user_summary friend) {
        send("showFriendChatWindowByNative", friend);
    }

    public static void showGuildSlogan() {
        // An empty string still selects the String overload and delivers the call with no data.
        send("showGuildSlogan", "");
    }

    public static void showGuildTechProfile() {
        send("showGuildTechProfile", "");
    }

    public static void showJoinGuid() {
        send("showJoinGuid", "");
    }

    public static void showFriendsListView() {
        send("showFriendsListView", "");
    }

    public static void showShareMailView(int channelType, int sessionId) {
        send("showShareMailView", "channelType", channelType, "sessionId", sessionId);
    }

    public static void showShareEquipView(int channelType, int sessionId) {
        send("showShareEquipView", "channelType", channelType, "sessionId", sessionId);
    }

    public static void showShareCoordView(int channelType, int sessionId) {
        send("showShareCoordView", "channelType", channelType, "sessionId", sessionId);
    }

    public static void onJoinUnionWar(String massId) {
        // massId is already a String, so it goes as it is, not wrapped in JSON.
        send("onJoinUnionWar", massId);
    }

    public static void onLinkClick(int clickType, String extra) {
        send("onLinkClick", "clickType", clickType, "extra", extra);
    }

    public static void stopBGM() {
        send("stopBGM", "");
    }

    public static void resumeBGM() {
        send("resumeBGM", "");
    }

    public static void copyToClipboard(String text) {
        // Uses UnityPlayer.currentActivity directly, so an activity must be current.
        ClipboardManager clipboard = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", text));
    }

    // ---- Logins, payments, attribution, permissions and push reported to Unity.

    public static void notifyThirdPardLogin(ThirdPartManager.ThirdPart part, String id, String token, String name) {
        // The enum constant's name identifies the third party.
        send("notifyThirdPardLogin", "part", part.name(), "id", id, "token", token, "name", name);
    }

    public static void notifyFacebookLogin(String userId, String name) {
        send("notifyFacebookLogin", "userId", userId, "name", name);
    }

    public static void notifyPaySuccess(String sku, String remark, String giftOptional) {
        // The JSON key is gift_optional, unlike the parameter's name.
        send("notifyPaySuccess", "sku", sku, "remark", remark, "gift_optional", giftOptional);
    }

    public static void onGetSkuDetailPrice(HashMap<String, String> skuToPrice) {
        // The map becomes a JSON object of sku to price and is sent through the String overload.
        send("onGetSkuDetailPrice", new JSONObject(skuToPrice).toString());
    }

    public static void OnHttpReportLog(String log) {
        send("OnHttpReportLog", log);
    }

    public static void OnFaceBookShareFinish() {
        send("OnFaceBookShareFinish", "");
    }

    public static void UpdateAdjustInfo(String json) {
        // The JSON text is passed through as received, without parsing.
        send("UpdateAdjustInfo", json);
    }

    public static void OnRequestPermissionsResult(String json) {
        send("OnRequestPermissionsResult", json);
    }

    public static void sendOpenNotificationResult(int resultCode) {
        // Converted to a String so the String overload takes it. A bare int would fall to the
        // key/value overload, which needs String keys in pairs.
        send("sendOpenNotificationResult", String.valueOf(resultCode));
    }

    public static void sendBackGcmTokenAndDeviceId(String deviceId, String token) {
        send("sendBackGcmTokenAndDeviceId", "deviceId", deviceId, "token", token);
    }

    public static void sendGeTuiClientId(String clientId) {
        send("sendGeTuiClientId", clientId);
    }
}
