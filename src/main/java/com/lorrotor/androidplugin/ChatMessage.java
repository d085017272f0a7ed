/*
 * Wraps one chat protobuf message and exposes its sender, avatar, skin and title details; for the
 * local user's own messages it reads the live profile in UnityChatPlugin.myself instead.
 * Translations are kept per language code in translateCache, which the constructor seeds from
 * subclass-supplied JSON and onTranslateFinish fills as HttpTask calls back. sendMessage requests
 * a translation for each language in UnityChatPlugin.preTranslateLanguage and calls doSendMessage
 * once they are all cached or a timeout fires, with isSend stopping repeat sends.
 * buildFromMessageContent picks the subclass from the message type, and ordering and equality rest
 * on the message id and the client id.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import Msg.nano.Common;

import android.content.Context;

import com.lorrotor.androidplugin.network.HttpTask;

import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ChatMessage implements Comparable<ChatMessage>, HttpTask.TranslateCallback {
	/**
	 * Set in the constructor to true only when auto-translate is on for this channel, the source
	 * language differs from the user's and the message is not the user's own; setShowTranslate can
	 * change it later.
	 */
	private boolean isShowTranslate = false;
	/**
	 * Becomes true in doSendMessage; sendMessage, onTranslateFinish and the timeout all check it
	 * and skip sending once it is set.
	 */
	private boolean isSend = false;

	protected int channelType;
	protected int sessionId;

	protected Chatmessage.message_content message;
	/**
	 * Maps a language code to the text in that language; having a key means the translation into
	 * that language is finished.
	 */
	protected HashMap<String, String> translateCache = new HashMap<String, String>();
	/**
	 * Notified when a translation arrives; it is cleared after the first notification for other
	 * users' messages, and by doSendMessage.
	 */
	private MessageTranslateCallback translateCallback;
	public interface MessageTranslateCallback { 
		public abstract void onMessageTranslated(ChatMessage message);
	}
	
	protected ChatMessage(int mChannelType, int mSessionID, Chatmessage.message_content mMessage) {
		this.channelType = mChannelType;
		this.sessionId = mSessionID;
		this.message = mMessage;
		// Subclasses may return a JSON object of language code to text, while the base returns
		// null and seeds nothing; for example {"en":"hi","fr":"salut"} gives two cache entries,
		// which can make isTranslateFinished true and skip the request below.
		String multiLanTextData = getMultiLanTextJsonData();
		if(multiLanTextData != null) {
			try {
				// If parsing fails, the entries cached before the failure stay and the error is
				// otherwise ignored.
				JSONObject mTextJsonObject = new JSONObject(multiLanTextData);
				JSONArray names = mTextJsonObject.names();
				for(int i = 0; i < names.length(); i ++) {
					String lan = names.getString(i);
					String text = mTextJsonObject.getString(lan);
					translateCache.put(lan, text);
				}
			} catch (Exception e) {
				
			}
		}
		
		// channel type 1 is the guild channel
		boolean isAutoTranslate = channelType == Chatmessage.chat_channel_type.guild_channel ? 
				UnityChatPlugin.enableGuildChannelAutoTranslate :
				UnityChatPlugin.enableWorldChannelAutoTranslate;
		// This relies on isMyMessage, so UnityChatPlugin.myself must be set before construction
		// for the user's own messages to be recognised.
		isShowTranslate = !UnityChatPlugin.getUserLanguageForGoogle().equals(getSourceLanguage()) && isAutoTranslate && !isMyMessage();

		// Runs after the cache is seeded, so a preloaded translation in the user's language
		// prevents a network request.
		if(AutoTranslate()) {
			translate();
		}
	}

	/**
	 * True only for messages from others that are not system text or guild push, are translatable,
	 * and have no cached translation in the user's current language.
	 */
	public boolean AutoTranslate() {
		return !isTranslateFinished() && !isMyMessage() && message.Type != Chatmessage.message_type.message_type_sys_text && message.Type != Chatmessage.message_type.message_type_guild_push && isTranslateable();
	}
	public int getMessageType(){
		return message.Type;
	}
	public int getAvatarFrameId(){
		if(isMyMessage()) {
			return UnityChatPlugin.myself.AvatarFrame;
		}
		Common.user_summary sender = message.Sender;
		if(sender == null)
			return 0;
		return sender.AvatarFrame;
		
	}
	
	/**
	 * Returns the bubble name of the first skin entry with Status 1 whose EndTime, in seconds, is
	 * still ahead of now and which maps to a non-empty name, and otherwise an empty string; e.g.
	 * at now = 1000 s, entries (1, 900) and (1, 2000) skip the first and use the second.
	 */
	public String bubbleName() {
		Common.user_summary sender = message.Sender;
		
		if(isMyMessage()) {
			sender = UnityChatPlugin.myself;
		}
		String skinName = "";
		if(sender == null) {
			return "";
		}
		if (sender.SkinData != null && sender.SkinData.length > 0) {
			skinName  = "";
			for(int i = 0;i < sender.SkinData.length;i++) {
				if(sender.SkinData[i].Status == 1)
				{
					if(sender.SkinData[i].EndTime > System.currentTimeMillis() / 1000) {
						skinName = UnityChatPlugin.SkinBubbleName(sender.SkinData[i].TypeId);
						// A null or empty name goes on to the next skin.
						if(skinName != null && !skinName.isEmpty()) {
							return skinName;
						}
					}
				}
			}
		}
		else {
			return "";
		}
		
		return "";
	}
	
	/**
	 * Unlike bubbleName, returns the first active, unexpired skin's name as it is, even when null
	 * or empty, without trying later entries.
	 */
	public String getTitleType2() {
		Common.user_summary sender = message.Sender;
		if(isMyMessage()) {
			sender = UnityChatPlugin.myself;
		}
		if(sender == null) {
			return "";
		}
		if (sender.SkinData != null && sender.SkinData.length > 0) {
			for(int i = 0;i < sender.SkinData.length;i++) {
				if(sender.SkinData[i].Status == 1)
				{
					if(sender.SkinData[i].EndTime > System.currentTimeMillis() / 1000) {
						return UnityChatPlugin.SkinBubbleName(sender.SkinData[i].TypeId);
					}
				}
			}
		}
		else {
			return "";
		}
		return "";
	}
	public String getAvatarFrameUrl() {
		Common.user_summary sender = message.Sender;
		if(isMyMessage()) {
			sender = UnityChatPlugin.myself;
		}
		if(sender == null)
			return "";
		String url = "";
		String qry = "1";
		try{
			if(sender.AvatarUrl != null && sender.AvatarUrl.length() > 0){
				URL u =new URL(sender.AvatarUrl);
				url = u.getProtocol() + "://" + u.getHost() + "/";
				if(u.getQuery() != null){
					qry = u.getQuery();
				}
			}
		}
		catch (Exception e){
			// If the avatar URL can't be parsed, the base becomes everything before the first
			// "avatarNewUi", or the whole string if that marker is absent.
			url = sender.AvatarUrl.split("avatarNewUi")[0];
		}

		if(sender.AvatarFrame != 0){
			return url + "frame/frame_base_"+sender.AvatarFrame+".png?"+qry;
		}
		return "";
	}

	/**
	 * Same URL derivation as getAvatarFrameUrl, but for the frame_graph image.
	 */
	public String getAvatarGraphUrl() {
		Common.user_summary sender = message.Sender;
		if(isMyMessage()) {
			sender = UnityChatPlugin.myself;
		}
		if(sender == null)
			return "";
		String url =  "";
		String qry = "1";
		try{
			if(sender.AvatarUrl != null && sender.AvatarUrl.length() > 0){
				URL u =new URL(sender.AvatarUrl);
				url = u.getProtocol() + "://" + u.getHost() + "/";
				if(u.getQuery() != null){
					qry = u.getQuery();
				}
			}
		}
		catch (Exception e){
			url = sender.AvatarUrl.split("avatarNewUi")[0];
		}
		if(sender.AvatarFrame != 0){
			return url + "frame/frame_graph_"+sender.AvatarFrame+".png?"+qry;
		}
		return "";
	}
	/**
	 * @return int channel type
	 */
	public int getChannelType() {
		return channelType;
	}

	public String getClientId() {
		return message.ClientId;
	}

	/**
	 * Requires message.Guild to be set, as it is for guild push messages.
	 */
	public int getGuildPushMessageType() {
		return message.Guild.ReportType;
	}

	public int getGuildPushMessageSubType() {
		return message.Guild.RedirectType;
	}

	/**
	 * For the user's own messages this returns the live profile value from UnityChatPlugin.myself,
	 * not the sender snapshot stored in the message.
	 */
	public String getAvatarUrl() {
		if(isMyMessage()) {
			return UnityChatPlugin.myself.AvatarUrl;
		}
		Common.user_summary sender = message.Sender;
		if(sender == null)
			return "";
		return sender.AvatarUrl;
	}

	public String getName() {
		if(isMyMessage()) {
			return UnityChatPlugin.myself.Name;
		}
		Common.user_summary sender = message.Sender;
		if(sender == null)
			return "";
		return sender.Name;
	}
	
	public String getGuildName() {
		if(isMyMessage()) {
			return UnityChatPlugin.myself.GuildBaseName;
		}
		Common.user_summary sender = message.Sender;
		if(sender == null)
			return "";
		return sender.GuildBaseName;
	}

	public long getMessageId() {
		return message.MessageId;
	}
	
	public void setMessageId(long mid) {
		message.MessageId = mid;
	}

	public boolean hasGuild() {
		if(isMyMessage()) {
			return UnityChatPlugin.myself.GuildId == 0 ? false : true;
		}
		Common.user_summary sender = message.Sender;
		if(sender == null)
			return false;
		return sender.GuildId == 0 ? false : true;
	}

	public int getVipLevel() {
		if(isMyMessage()) {
			return UnityChatPlugin.myself.Vip;
		}
		Common.user_summary sender = message.Sender;
		if(sender == null)
			return 0;
		return sender.Vip;
	}
	
	/**
	 * Returns -1 when there is no sender, which getTitleTypeImage maps to the p0 drawable.
	 */
	public int getTitleType() {
		Common.user_summary sender = message.Sender;
		if(sender == null)
			return -1;
		return sender.JobTitleType;
	}
	/**
	 * Title types 1 to 20 map to drawable p(type - 1), so 1 gives p0 and 20 gives p19; -1 also
	 * gives p0, and any other value gives p20.
	 */
	public int getTitleTypeImage(Context mContext) {
		switch(getTitleType())
		{
			case -1:
				return Utility.getDrawableId(mContext, "p0");
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				return Utility.getDrawableId(mContext,"p" + (getTitleType() - 1));
			default:
				return Utility.getDrawableId(mContext, "p20");
		}
		
	}

	public int getSenderId() {
		Common.user_summary sender = message.Sender;
		if(sender == null)
			return 0;
		return sender.UserId;
	}
	public int getSenderServerId() {
		Common.user_summary sender = message.Sender;
		if(sender == null)
			return 0;
		return sender.ServerId;
	}
	
	public int getMessageSenderType() {
		return message.SenderType;
	}

	/**
	 * Returns true for own messages and false for others, and the arab flag inverts both; it also
	 * returns false when there is no sender or myself is not yet set.
	 */
	public boolean getSide() {
		Common.user_summary sender = message.Sender;
		if(sender == null) {
			return false;
		}
		if(UnityChatPlugin.myself == null) return false;
		
		if(sender.UserId == UnityChatPlugin.myself.UserId) {
			return !UnityChatPlugin.arab;
		}else{
			if(UnityChatPlugin.arab) {
				return true;
			}else{
				return false;
			}
		}
	}

	/**
	 * Compares user ids only, and is false while either myself or the sender is missing.
	 */
	public boolean isMyMessage(){
		Common.user_summary sender = message.Sender;
		if(sender == null) {
			return false;
		}
		if(UnityChatPlugin.myself == null) return false;
		return sender.UserId == UnityChatPlugin.myself.UserId;
	}

	public long getTime() {
		return message.CreateTime;
	}

	public String getSourceLanguage() {
		return "";
	}

	public void setSourceLanguage(String ln) {
		
	}

	/**
	 * Returns the cached translation in the user's current language, or an empty string if there
	 * is none.
	 */
	public CharSequence getTranslateText() {
		String key = UnityChatPlugin.getUserLanguageForGoogle();
		String ret = translateCache.get(key);
		return ret == null ? "" : ret;
	}

	public abstract CharSequence getText();

	@Override
	public boolean equals(Object obj) {
		String clientId = this.getClientId();
		long mid = this.getMessageId();

		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		ChatMessage other = (ChatMessage) obj;

		// The client id is checked first. If it is empty, or the client ids differ, equality falls
		// back to a non-zero message id, the same in either direction.
		if (clientId != null && !clientId.isEmpty() && clientId.equals(other.message.ClientId)) {
			return true;
		}

		return mid != 0 && mid == other.message.MessageId;
	}

	@Override
	public int hashCode() {
		// Messages are equal by client id or by message id, and the message id is set later, so
		// neither can be hashed: equal messages share the hash of their class.
		return getClass().hashCode();
	}

	public boolean isShowTranslate() {
		return isShowTranslate;
	}
	
	public void setShowTranslate(boolean showTranslate) {
		isShowTranslate = showTranslate;
	}

	public boolean isTranslateFinished() {
		String key = UnityChatPlugin.getUserLanguageForGoogle();
		return translateCache.containsKey(key);
	}

	public String getMultiLanTextJsonData() {
		return null;
	}

	public boolean isTranslateable() {
		return true;
	}

	/**
	 * Requests a translation into the user's language, keyed by the current message id; the result
	 * comes back through onTranslateFinish.
	 */
	public void translate() {
		String key = UnityChatPlugin.getUserLanguageForGoogle();
		HttpTask.getInstance().translateTextByGoogle(this.getMessageId(), key, getText().toString(), this);
	}

	@Override
	public void onTranslateFinish(String result, String srclan, String destcode) {
		if("".equals(getSourceLanguage()) || getSourceLanguage()==null) {
			setSourceLanguage(srclan);
		}
		translateCache.put(destcode, result);
		if(isMyMessage()) {
			if(isAsyncMessageProcessFinish()){
				if(translateCallback != null){
					translateCallback.onMessageTranslated(this);
				}
				if(!isSend && getMessageId() == 0) {
					doSendMessage();
				}
			}
		} else {
			if(translateCallback != null) {
				translateCallback.onMessageTranslated(this);
			}
			translateCallback = null;
		}
	}

	/**
	 * 尚未获得消息ID且可翻译的消息，需要所有预翻译语言都已翻译完毕。
	 * @return 是否完成了异步的消息处理，如果为true，则表明消息可以被发送到服务器了。
	 */
	public boolean isAsyncMessageProcessFinish() {
		boolean ret = true;
		// Once a message id exists, or if the message isn't translatable, nothing is awaited; with
		// preTranslateLanguage {en, fr} and only en cached, the result is false.
		if(this.message.MessageId == 0 && isTranslateable()) {
			for(String ln : UnityChatPlugin.preTranslateLanguage) {
				ret &= translateCache.containsKey(ln);
			}
		}
		return ret;
	}
	public void setTranslateCallback(MessageTranslateCallback translateCallback) {
		this.translateCallback = translateCallback;
	}

	/**
	 * Requests every pre-translation, then sends at once if all are already cached; otherwise
	 * sending waits for onTranslateFinish or the timeout.
	 */
	public void sendMessage() {
		if(isTranslateable()) {
			preTranslate();
		}
		if(isAsyncMessageProcessFinish() && !isSend) {
			doSendMessage();
		}
	}

	protected void preTranslate() {
		for(String ln : UnityChatPlugin.preTranslateLanguage) {
			HttpTask.getInstance().translateTextByGoogle(0, ln, getText().toString(), this);
		}
		// If the timeout fires before the message is sent, it goes out with whatever translations
		// have arrived by then.
		HttpTask.getInstance().startTimeoutTask(5000, new HttpTask.TimeoutCallback() {

			@Override
			public void onTimeout() {
				if(!isSend) {
					doSendMessage();
				}
			}
		});
	}

	/**
	 * Marks the message as sent and drops the translate callback, so later translation results no
	 * longer notify it.
	 */
	protected void doSendMessage() {
		isSend = true;
		translateCallback = null;
	}

	/**
	 * Types not listed here fall through to ChatMessageText.
	 */
	public static ChatMessage buildFromMessageContent(int channelType,
			int mSessionID, Chatmessage.message_content mMessage) {
		switch (mMessage.Type) {
		case Chatmessage.message_type.message_type_voice:
			return new ChatMessageVoice(channelType, mSessionID, mMessage);
		case Chatmessage.message_type.message_type_mail:
			return new ChatMessageMail(channelType, mSessionID, mMessage);
		case Chatmessage.message_type.message_type_equip:
			return new ChatMessageEquip(channelType, mSessionID, mMessage);
		case Chatmessage.message_type.message_type_coord:
			return new ChatMessageCoord(channelType, mSessionID, mMessage);
		case Chatmessage.message_type.message_type_link_message:
			return new ChatMessageLink(channelType, mSessionID, mMessage);
		case Chatmessage.message_type.message_type_photo:
			return new ChatMessagePhoto(channelType, mSessionID, mMessage);
		case Chatmessage.message_type.message_type_general:
			return new ChatMessageGeneral(channelType, mSessionID, mMessage);
		case Chatmessage.message_type.message_type_guild_push:
			return new ChatMessageGuild(channelType, mSessionID, mMessage);
		default:
			return new ChatMessageText(channelType, mSessionID, mMessage);
		}
	}

	@Override
	public int compareTo(ChatMessage another) {
		long mymid = this.getMessageId();
		long mid = another.getMessageId();
		if(mymid == 0 || mid == 0){
			if(mymid == 0 && mid == 0 ){
				return 0;
			}
			// messages without an id sort after those with one
			return mymid == 0 ? 1 : -1;
		}else{
			if (mymid > mid) {
				return 1;
			} else if (mymid < mid) {
				return -1;
			} else {
				return 0;
			}
		}
	}
}
