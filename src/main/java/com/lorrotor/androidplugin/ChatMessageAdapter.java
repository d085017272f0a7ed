/*
 * Adapts a list of chat messages into ListView rows, picking a layout and a holder class for each
 * message by its message type and side. getItemViewType and getView use the same mapping, so a
 * recycled row always carries a holder that matches the message being bound. Each holder fills in
 * its own content area and reacts to clicks, and most of them also share a common header of
 * avatar, name, time, title and translate strip. Image, voice and translation work runs through
 * asynchronous callbacks that rebind the holder, and each callback checks that the holder still
 * shows the same message or URL. The adapter owns one shared audio player and tracks the single
 * voice message that is playing.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrotor.androidplugin.network.HttpTask;
import com.lorrotor.wbplus.WBPlusLib;

import java.util.ArrayList;

public class ChatMessageAdapter extends BaseAdapter {
	/**
	 * View type ids returned by getItemViewType, from 0 to 17; getViewTypeCount returns 18, so any
	 * new id must stay below that count or the count must grow with it.
	 */
	private static final int CHATITEM_LEFT_TEXT = 0;
	private static final int CHATITEM_RIGHT_TEXT = 1;
	private static final int CHATITEM_LEFT_VOICE = 2;
	private static final int CHATITEM_RIGHT_VOICE = 3;
	private static final int CHATITEM_SYSTEM_TEXT = 4;
	private static final int CHATITEM_LEFT_PHOTO = 5;
	private static final int CHATITEM_RIGHT_PHOTO = 6;
	private static final int CHATITEM_LEFT_MAIL = 7;
	private static final int CHATITEM_RIGHT_MAIL = 8;
	private static final int CHATITEM_LEFT_COORD = 9;
	private static final int CHATITEM_RIGHT_COORD = 10;
	private static final int CHATITEM_LEFT_EQUIP = 11;
	private static final int CHATITEM_RIGHT_EQUIP = 12;
	private static final int CHATITEM_LEFT_GENERAL = 13;
	private static final int CHATITEM_RIGHT_GENERAL = 14;

	/**
	 * Guild push rows have one centred layout and no side, while link rows come in left and right
	 * forms like the other message kinds.
	 */
	private static final int CHATITEM_GUILD_PUSH = 15;
	private static final int CHATITEM_LEFT_LINK = 16;
	private static final int CHATITEM_RIGHT_LINK = 17;

	/**
	 * Backing list, refilled only by setData; it holds the caller's messages minus any blocked
	 * senders, in the caller's order.
	 */
	private ArrayList<ChatMessage> dataList = new ArrayList<ChatMessage>();
	/**
	 * Channel of the current data; it decides whether a guild name prefixes sender names and
	 * whether the cross-server style set is used.
	 */
	private int channelType;
	private int sessionId;
	/**
	 * The one voice message currently playing, or null; playVoice and stopPlayVoice keep its
	 * playing flag and start time in step with this field.
	 */
	private ChatMessageVoice playingVoiceMessage;
	/**
	 * Audio player, created lazily by createWbplusLib on the first playback and then reused for
	 * every later one.
	 */
	private WBPlusLib wbplusLib;

	/**
	 * Creates the player only once and wires its state handler, so the end of playback clears the
	 * playing message the same way a manual stop does.
	 */
	private void createWbplusLib() {
		if (wbplusLib == null) {
			wbplusLib = new WBPlusLib();
			// Handler(Callback) binds to the Looper of the thread that calls this, which here is
			// the UI thread through playVoice, so stopPlayVoice runs on the UI thread.
			wbplusLib.setStateHandler(new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					// 1: 播放结束
					switch (msg.what) {
					case WBPlusLib.MSG_PLAYBACK_FINISHED:
						stopPlayVoice();
						break;
					}
					return true;
				}
			}));
		}
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null here, while getItemId and getItemViewType index the
		// list directly and throw on a bad position.
		if (position < 0 || position >= dataList.size()) {
			return null;
		}
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the message ids, so two messages with the same id in the list share a row
		// id.
		return dataList.get(position).getMessageId();
	}

	/**
	 * Maps each message to a view type from its type and its side, where getSide() true means the
	 * right-hand layout. Text starts as left text (0) and only moves to right text when the side
	 * is true. System text and guild push ignore the side. For example, a photo with side false
	 * gives CHATITEM_LEFT_PHOTO (5).
	 */
	@Override
	public int getItemViewType(int position) {
		final ChatMessage message = dataList.get(position);
		int messageType = message.getMessageType();
		int viewType = CHATITEM_LEFT_TEXT;
		switch (messageType) {
		case Chatmessage.message_type.message_type_text:
			if (message.getSide()) {
				viewType = CHATITEM_RIGHT_TEXT;
			}
			break;
		case Chatmessage.message_type.message_type_voice:
			if (message.getSide()) {
				viewType = CHATITEM_RIGHT_VOICE;
			} else {
				viewType = CHATITEM_LEFT_VOICE;
			}
			break;
		case Chatmessage.message_type.message_type_sys_text:
			viewType = CHATITEM_SYSTEM_TEXT;
			break;
		case Chatmessage.message_type.message_type_photo:
			if (message.getSide()) {
				viewType = CHATITEM_RIGHT_PHOTO;
			} else {
				viewType = CHATITEM_LEFT_PHOTO;
			}
			break;
		case Chatmessage.message_type.message_type_mail:
			if (message.getSide()) {
				viewType = CHATITEM_RIGHT_MAIL;
			} else {
				viewType = CHATITEM_LEFT_MAIL;
			}
			break;
		case Chatmessage.message_type.message_type_coord:
			if (message.getSide()) {
				viewType = CHATITEM_RIGHT_COORD;
			} else {
				viewType = CHATITEM_LEFT_COORD;
			}
			break;
		case Chatmessage.message_type.message_type_equip:
			if (message.getSide()) {
				viewType = CHATITEM_RIGHT_EQUIP;
			} else {
				viewType = CHATITEM_LEFT_EQUIP;
			}
			break;
		case Chatmessage.message_type.message_type_general:
			if (message.getSide()) {
				viewType = CHATITEM_RIGHT_GENERAL;
			} else {
				viewType = CHATITEM_LEFT_GENERAL;
			}
			break;

		case Chatmessage.message_type.message_type_guild_push:
			viewType = CHATITEM_GUILD_PUSH;
			break;
		case Chatmessage.message_type.message_type_link_message:
			if (message.getSide()) {
				viewType = CHATITEM_RIGHT_LINK;
			} else {
				viewType = CHATITEM_LEFT_LINK;
			}
			break;
		// Unknown message types fall back to the text view types, which matches getView building a
		// TextChatItemHolder for them.
		default:
			if (message.getSide()) {
				viewType = CHATITEM_RIGHT_TEXT;
			}
			break;
		}

		return viewType;
	}

	/**
	 * Builds or reuses a row. A new row picks its outer layout from the message type and side,
	 * then a holder that inflates its own content into that layout. A recycled row reuses the
	 * holder stored in its tag, which is only correct because the ListView recycles rows by the
	 * view type from getItemViewType. The bubble background is then chosen last.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChatMessage message = dataList.get(position);
		View view;
		BaseHolder holder;
		if (convertView == null) {
			// System text and guild push use their own full layouts. Every other type shares a
			// left or right base layout that the holder fills through addChatContentView.
			if (message.getMessageType() == Chatmessage.message_type.message_type_sys_text) {
				view = Utility.inflateView(parent, "chatitem_system_mid", false);
			} else {
				//联盟推送消息。
				if (message.getMessageType() == Chatmessage.message_type.message_type_guild_push){
					view = Utility.inflateView(parent, "chatitem_guild", false);
				}
				else{
					if (message.getSide()) {
						view = Utility.inflateView(parent, "chatitem_base_right", false);
					} else {
						view = Utility.inflateView(parent, "chatitem_base_left", false);
					}
				}
			}
			// This switch must stay in step with getItemViewType: a view type shared by two
			// message kinds would hand one kind's holder to the other and fail on its cast.
			switch (message.getMessageType()) {
			case Chatmessage.message_type.message_type_text:
				holder = new TextChatItemHolder(view);
				break;
			case Chatmessage.message_type.message_type_voice:
				holder = new VoiceChatItemHolder(view);
				break;
			case Chatmessage.message_type.message_type_sys_text:
				holder = new SystemTextItemHolder(view);
				break;
			case Chatmessage.message_type.message_type_photo:
				holder = new PhotoChatItemHolder(view);
				break;
			case Chatmessage.message_type.message_type_mail:
				holder = new MailChatItemHolder(view);
				break;
			case Chatmessage.message_type.message_type_coord:
				holder = new CoordChatItemHolder(view);
				break;
			case Chatmessage.message_type.message_type_equip:
				holder = new EquipChatItemHolder(view);
				break;
			case Chatmessage.message_type.message_type_general:
				holder = new GeneralChatItemHolder(view);
				break;
			case Chatmessage.message_type.message_type_guild_push:
				holder = new GuildChatItemHolder(view);
				break;
			case Chatmessage.message_type.message_type_link_message:
				holder = new LinkChatItemHolder(view);
				break;
			default:
				holder = new TextChatItemHolder(view);
				break;
			}
			// The holder is stored in the row's tag so the recycled branch below can get it back
			// without looking the views up again.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (BaseHolder) view.getTag();
		}
		// Binding happens on both paths, so every field a holder shows must be set or reset in
		// setChatData, or it would keep values from the previous message in the recycled row.
		holder.setChatData(message);

		// Only layouts containing rl_chat_pop get a bubble; the system and guild layouts may lack
		// it, and then the lookup gives null and the step is skipped.
		View popframe = Utility.getViewByName(view, "rl_chat_pop");
		if (popframe != null) {
			// In the cross channel, messages from another server get the war bubble. The side here
			// comes from isMyMessage, not getSide as in the layout choice.
			if (channelType == Chatmessage.chat_channel_type.cross_channel && UnityChatPlugin.myself.ServerId != message.getSenderServerId()) {
				if (message.isMyMessage()) {
					popframe.setBackgroundResource(Utility.getDrawableId(parent.getContext(), "pop_war_right"));
				} else {
					popframe.setBackgroundResource(Utility.getDrawableId(parent.getContext(), "pop_war_left"));
				}
			} else {
				// Builds a drawable name from side, sender type and bubble. For example, my own
				// message with sender type 1 gives "pop_right_speaker" + bubbleName(), and another
				// player's ordinary message gives "pop_left" + bubbleName().
				String keyPrefix = "pop_";
				if (message.getMessageSenderType() == 1) {
					if (message.isMyMessage()) {
						keyPrefix += "right_speaker";
					} else {
						keyPrefix += "left_speaker";
					}
				} else {
					if (message.isMyMessage()) {
						keyPrefix += "right";
					} else {
						keyPrefix += "left";
					}
				}
				String popName = keyPrefix + message.bubbleName();
				popframe.setBackgroundResource(Utility.getDrawableId(parent.getContext(), popName));
			}
		}
		return view;
	}

	/**
	 * Must be greater than the highest CHATITEM_ id (17), since the ListView uses view types as
	 * indexes into its recycle bins.
	 */
	@Override
	public int getViewTypeCount() {
		return 18;
	}

	/**
	 * Common binding entry point that getView calls on every holder, new or recycled.
	 */
	private interface BaseHolder {
		public void setChatData(ChatMessage message);
	}

	/**
	 * Shared header logic for the bubble rows: avatar, avatar frame and graph, name with guild and
	 * VIP decoration, title badge, time, translate strip and progress dots. Subclasses supply the
	 * content view and call super.setChatData before binding their own fields. Image and
	 * translation callbacks come back to this holder and only apply when they still match the
	 * bound message or URL.
	 */
	private abstract class BaseChatItemHolder implements BaseHolder, ChatMessage.MessageTranslateCallback, HttpTask.DownloadImageCallback {
		private ImageView avatarImage;
		private ImageView avatarGraphImage;
		private TextView nameText;
		private TextView timeText;
		private TextView translateText;
		private FrameLayout content;
		private ImageView titleImage;
		protected ChatMessage3PointProgress chatItemProgress;
		private String styleNameText;
		private String styleTimeText;
		private String styleTranslateText;
		private ChatMessage chatMessage;
		protected Context context;

		/**
		 * Finds the header views by resource name, then lets the subclass inflate its content into
		 * fl_chat_content before setting the style name prefixes.
		 */
		public BaseChatItemHolder(View view) {
			if (context == null) {
				context = view.getContext();
			}
			avatarImage = (ImageView) Utility.getViewByName(view, "iv_avatar");
			avatarGraphImage = (ImageView) Utility.getViewByName(view, "iv_graph");
			nameText = (TextView) Utility.getViewByName(view, "tv_name");
			timeText = (TextView) Utility.getViewByName(view, "tv_time");
			translateText = (TextView) Utility.getViewByName(view, "tv_translate");
			content = (FrameLayout) Utility.getViewByName(view, "fl_chat_content");
			titleImage = (ImageView) Utility.getViewByName(view, "img_title");
			chatItemProgress = (ChatMessage3PointProgress) Utility.getViewByName(view, "cv_chatmessage_progress");
			// Called from this superclass constructor, before the subclass field initializers run,
			// so overrides must only use the content parameter and no subclass fields.
			addChatContentView(content);
			// Base names for text styles; setChatData adds "_serverwar" or the bubble name, so
			// "tvname" becomes for example "tvname_serverwar".
			styleNameText = "tvname";
			styleTimeText = "timer";
			styleTranslateText = "timer";
		}

		protected abstract void addChatContentView(FrameLayout content);

		/**
		 * Rebinds the whole header for a message and is called again by the translation and click
		 * callbacks after state changes. Any image download starts only when its URL differs from
		 * the one stored on the view, so rebinding the same message does not fetch again.
		 */
		@Override
		public void setChatData(final ChatMessage message) {
			chatMessage = message;

			// The guild prefix is left off inside the guild channel and for senders without a
			// guild; otherwise the name reads "[Guild]Name".
			if (channelType == Chatmessage.chat_channel_type.guild_channel || !message.hasGuild()) {
				nameText.setText(message.getName());
			} else {
				nameText.setText("[" + message.getGuildName() + "]" + message.getName());
			}

			if (message.getTitleType() > 0) {
				titleImage.setVisibility(View.VISIBLE);
				titleImage.setImageResource(message.getTitleTypeImage(titleImage.getContext()));
			} else {
				titleImage.setVisibility(View.GONE);
			}

			// The VIP badge drawable is looked up by level, so level 3 uses "vip3"; level 0 or
			// less clears the left drawable that a recycled row may still carry.
			if (message.getVipLevel() > 0) {
				nameText.setCompoundDrawablesWithIntrinsicBounds(Utility.getDrawableId(nameText.getContext(), "vip" + message.getVipLevel()), 0, 0, 0);
			} else {
				nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}

			timeText.setText(Utility.getTimeString(message.getTime()));

			// Progress dots show for my own message until its async processing ends, or for
			// another player's translatable message while a requested translation is still
			// running. In both cases this holder registers as the translate callback to be rebound
			// when the work ends.
			if (message.isMyMessage() && !message.isAsyncMessageProcessFinish()) {
				chatItemProgress.setVisibility(View.VISIBLE);
				chatMessage.setTranslateCallback(this);
			} else if (!message.isMyMessage() && message.isTranslateable()) {
				if (!message.isTranslateFinished() && message.isShowTranslate()) {
					chatItemProgress.setVisibility(View.VISIBLE);
					chatMessage.setTranslateCallback(this);
				} else {
					chatItemProgress.setVisibility(View.GONE);
					chatMessage.setTranslateCallback(null);
				}
			} else {
				chatItemProgress.setVisibility(View.GONE);
			}

			// The translate strip is optional in the layouts. When translation is shown it names
			// the source language; otherwise it offers the translate action with the other button
			// icon.
			if (translateText != null) {
				String sourceLanguage = chatMessage.getSourceLanguage();
				if (chatMessage.isShowTranslate()) {
					if (TextUtils.isEmpty(sourceLanguage)) {
						translateText.setText(UnityChatPlugin.getLanguage("unknown_language"));
					} else {
						String textFormat = UnityChatPlugin.getLanguage("translate_from");
						// The localized template uses a {0:S} placeholder, so it is turned into %s
						// for String.format; a template of "From {0:S}" with language name X gives
						// "From X".
						textFormat = textFormat.replace("{0:S}", "%s");
						String desc = UnityChatPlugin.getGoogleLanguageName(sourceLanguage);
						desc = String.format(textFormat, desc);
						translateText.setText(desc);
					}
					translateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utility.getDrawableId(translateText.getContext(), "btn_translate_none"), 0);
				} else {
					translateText.setText(UnityChatPlugin.getLanguage("translate"));
					translateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, Utility.getDrawableId(translateText.getContext(), "btn_translate_done"), 0);
				}
				translateText.setOnClickListener(translateListener);

				// 必须是可以翻译的，并且和界面语言不一致的才能翻译
				if (chatMessage.isTranslateable() && !UnityChatPlugin.getUserLanguageForGoogle().equals(sourceLanguage)) {
					translateText.setVisibility(View.VISIBLE);
				} else {
					translateText.setVisibility(View.GONE);
				}
			}

			// The current avatar URL is kept under a tag key, so a recycled row only shows the
			// default image and starts a download when the URL changes, and onImageDownloaded can
			// reject bitmaps for a URL the row no longer shows.
			String avatarUrl = message.getAvatarUrl();
			if (!avatarUrl.equals(avatarImage.getTag(Utility.getId(avatarImage.getContext(), "avatar")))) {
				avatarImage.setTag(Utility.getId(avatarImage.getContext(), "avatar"), avatarUrl);
				avatarImage.setImageResource(Utility.getDrawableId(avatarImage.getContext(), "avatar_default"));
				HttpTask.getInstance().downloadImage(avatarUrl, this);
			}
			avatarImage.setOnClickListener(avatarClickListener);

			// The frame URL uses its own tag key on the same ImageView and becomes the view's
			// background, apart from the avatar image itself.
			String avatarFrameUrl = message.getAvatarFrameUrl();
			if (!avatarFrameUrl.equals(avatarImage.getTag(Utility.getId(avatarImage.getContext(), "avatar_frame")))) {
				avatarImage.setTag(Utility.getId(avatarImage.getContext(), "avatar_frame"), avatarFrameUrl);
				avatarImage.setBackgroundResource(Utility.getDrawableId(avatarImage.getContext(), "avatar_frame"));
				HttpTask.getInstance().downloadImage(avatarFrameUrl, this);
			}

			// An empty graph URL hides the graph view but keeps its space (INVISIBLE) and stores
			// "" as the tag, so a later non-empty URL always counts as changed.
			String graphUrl = message.getAvatarGraphUrl();
			if (graphUrl.equals("")) {
				avatarGraphImage.setTag(graphUrl);
				avatarGraphImage.setVisibility(View.INVISIBLE);
			} else if (!graphUrl.equals(avatarGraphImage.getTag())) {
				avatarGraphImage.setVisibility(View.VISIBLE);
				avatarGraphImage.setTag(graphUrl);
				avatarGraphImage.setImageResource(Utility.getDrawableId(avatarGraphImage.getContext(), "avatar_graph"));
				HttpTask.getInstance().downloadImage(graphUrl, this);
			}

			// Same cross-server test as the bubble choice in getView: such messages use the
			// "_serverwar" styles, and all others use styles suffixed with bubbleName().
			if (channelType == Chatmessage.chat_channel_type.cross_channel && UnityChatPlugin.myself.ServerId != message.getSenderServerId()) {
				int styleId = Utility.getStyleId(nameText.getContext(), styleNameText + "_serverwar");
				nameText.setTextAppearance(nameText.getContext(), styleId);

				styleId = Utility.getStyleId(timeText.getContext(), styleTimeText + "_serverwar");
				timeText.setTextAppearance(timeText.getContext(), styleId);

				if (translateText != null) {
					styleId = Utility.getStyleId(translateText.getContext(), styleTranslateText + "_serverwar");
					translateText.setTextAppearance(translateText.getContext(), styleId);
				}

			}
			else{
				String bubbleName = message.bubbleName();
				int styleId = Utility.getStyleId(nameText.getContext(), styleNameText + bubbleName);
				nameText.setTextAppearance(nameText.getContext(), styleId);

				styleId = Utility.getStyleId(timeText.getContext(), styleTimeText + bubbleName);
				timeText.setTextAppearance(timeText.getContext(), styleId);

				if (translateText != null) {
					styleId = Utility.getStyleId(translateText.getContext(), styleTranslateText + bubbleName);
					translateText.setTextAppearance(translateText.getContext(), styleId);
				}
			}
		}

		@Override
		public void onImageDownloadProgress(String url, float progress) {

		}

		/**
		 * One callback serves three images; each URL is checked against each tag, so a bitmap
		 * applies to every slot still showing that URL and is dropped once the row was rebound
		 * elsewhere.
		 */
		@Override
		public void onImageDownloaded(String url, Bitmap bitmap) {
			if (url.equals(avatarImage.getTag(Utility.getId(avatarImage.getContext(), "avatar")))) {
				avatarImage.setImageDrawable(new BitmapDrawable(bitmap));
			}
			if (url.equals(avatarImage.getTag(Utility.getId(avatarImage.getContext(), "avatar_frame")))) {
				avatarImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
			if (url.equals(avatarGraphImage.getTag())) {
				avatarGraphImage.setImageDrawable(new BitmapDrawable(bitmap));
			}
		}

		/**
		 * Rebinds only if this holder still shows the translated message; a recycled holder bound
		 * to another message ignores the result.
		 */
		@Override
		public void onMessageTranslated(ChatMessage message) {
			if (chatMessage.equals(message)) {
				setChatData(chatMessage);
			}
		}

		private View.OnClickListener avatarClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 显示玩家信息界面
				UnityChatPlugin.showUserSummaryView(chatMessage.message.Sender);
			}
		};

		/**
		 * Toggles whether the translation is shown, starts translating only the first time it is
		 * turned on before a result exists, then rebinds so the text, icon and progress dots
		 * update at once.
		 */
		private View.OnClickListener translateListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chatMessage.isShowTranslate()) {
					chatMessage.setShowTranslate(false);
				} else {
					chatMessage.setShowTranslate(true);
					if (!chatMessage.isTranslateFinished()) {
						chatMessage.translate();
					}
				}
				setChatData(chatMessage);
			}
		};

		/**
		 * Long press opens the list's context menu for the row. Any failure, such as the parent
		 * not being a ListView, is swallowed, and the event is always consumed.
		 */
		protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				try {
					ListView parent = (ListView) view.getParent();
					parent.showContextMenuForChild(view);
				} catch (Exception e) {
				}
				return true;
			}
		};
	}

	/**
	 * Text bubble: shows the translation once it is finished and turned on, otherwise the original
	 * text.
	 */
	private class TextChatItemHolder extends BaseChatItemHolder {
		private TextView chatText;
		private String styleChatText;

		public TextChatItemHolder(View view) {
			super(view);
			view.setOnLongClickListener(longClickListener);

			chatText = (TextView) Utility.getViewByName(view, "tv_chat_text");
			styleChatText = "normal";
		}

		@Override
		protected void addChatContentView(FrameLayout content) {
			Utility.inflateView(content, "chatitem_text", true);
		}

		@Override
		public void setChatData(ChatMessage message) {
			super.setChatData(message);

			// The cast requires every message routed here, including unknown types from the
			// getView default, to be a ChatMessageText.
			ChatMessageText chatMessageText = (ChatMessageText) message;
			if (chatMessageText.isShowTranslate() && chatMessageText.isTranslateFinished()) {
				chatText.setText(chatMessageText.getTranslateText());
			} else {
				chatText.setText(chatMessageText.getText());
			}

			// The body text follows the same cross-server or bubble style choice as the header,
			// starting from the base name "normal".
			if (channelType == Chatmessage.chat_channel_type.cross_channel && UnityChatPlugin.myself.ServerId != message.getSenderServerId()) {
				int styleId = Utility.getStyleId(chatText.getContext(), styleChatText + "_serverwar");
				chatText.setTextAppearance(chatText.getContext(), styleId);
			} else {
				String bubbleName = message.bubbleName();
				int styleId = Utility.getStyleId(chatText.getContext(), styleChatText + bubbleName);
				chatText.setTextAppearance(chatText.getContext(), styleId);
			}
		}
	}

	/**
	 * Voice bubble. It first makes sure a local audio file exists, downloading it when missing,
	 * then drives play and pause through the adapter's shared player. While playing it redraws its
	 * progress bar by posting itself to its Handler again and again. Upload, dictation and
	 * download callbacks rebind the row when they are for the message it still shows.
	 */
	private class VoiceChatItemHolder extends BaseChatItemHolder implements View.OnClickListener, Runnable, HttpTask.DownloadVoiceCallback, ChatMessageVoice.VoiceMessageSendCallback {
		private TextView chatText;
		private VoiceProgressView progress;
		private TextView timeText;
		private ImageButton playButton;
		private ChatMessageVoice voiceMessage;
		/**
		 * Handler created with the holder on the UI thread and used only to schedule run(), the
		 * progress refresh loop.
		 */
		private Handler refreshHandler = new Handler();
		private String styleChatText;
		private String styleTimeText;

		public VoiceChatItemHolder(View view) {
			super(view);
			view.setOnLongClickListener(longClickListener);

			chatText = (TextView) Utility.getViewByName(view, "tv_voice_text");
			progress = (VoiceProgressView) Utility.getViewByName(view, "sb_voice_progress");
			timeText = (TextView) Utility.getViewByName(view, "tv_voice_time");
			playButton = (ImageButton) Utility.getViewByName(view, "ib_voice_play_pause");
			styleChatText = "normal";
			styleTimeText = "vocie";
		}

		@Override
		protected void addChatContentView(FrameLayout content) {
			Utility.inflateView(content, "chatitem_voice", true);
		}

		/**
		 * Bar maximum is the duration in milliseconds and position is the time since playback
		 * began; a 3.5 s clip started 1200 ms ago gives max 3500 and progress 1200.
		 */
		private void setProgress() {
			int max = (int) (voiceMessage.getDurationTime() * 1000.0F);
			int pos = (int) (System.currentTimeMillis() - voiceMessage.getPlayStartTime());
			progress.setMax(max);
			progress.setProgress(pos);
		}

		/**
		 * Rebinds a voice row. With no local file it disables play and downloads the audio. With a
		 * file it shows progress dots until dictation and upload are both done, enables play and
		 * shows the pause state with the refresh loop when this message is playing.
		 */
		@Override
		public void setChatData(ChatMessage message) {
			super.setChatData(message);
			// Stops any refresh loop still posted for the previous binding, so a recycled row
			// never runs two loops or updates from another message.
			refreshHandler.removeCallbacks(this);
			voiceMessage = (ChatMessageVoice) message;
			Context context = chatText.getContext();
			if (voiceMessage.isShowTranslate() && voiceMessage.isTranslateFinished()) {
				chatText.setText(voiceMessage.getTranslateText());
			} else {
				chatText.setText(voiceMessage.getText());
			}
			chatText.setVisibility(View.VISIBLE);
			chatItemProgress.setVisibility(View.GONE);
			// Duration is cut to whole seconds with a trailing double quote, so 3.7 s shows as 3".
			timeText.setText((int) (voiceMessage.getDurationTime()) + "\"");

			String amrWbFile = voiceMessage.getAmrWbFile();
			String voiceUrl = voiceMessage.getVoiceUrl();
			// An empty local path means the audio is not on the device yet; onVoiceDownloaded
			// stores the path and rebinds, which then takes the other branch.
			if (TextUtils.isEmpty(amrWbFile)) {
				playButton.setEnabled(false);
				progress.setProgress(0);
				chatItemProgress.setVisibility(View.VISIBLE);
				HttpTask.getInstance().downloadVoiceFile(voiceUrl, this);
			} else {
				// While dictation or upload is pending this holder is the voice send callback, and
				// the text stays hidden until dictation finishes.
				if (voiceMessage.isDictationed() && voiceMessage.isUploaded()) {
					voiceMessage.setVoiceSendCallback(null);
					chatItemProgress.setVisibility(View.GONE);
				} else {
					voiceMessage.setVoiceSendCallback(this);
					chatItemProgress.setVisibility(View.VISIBLE);
					if (!voiceMessage.isDictationed()) {
						chatText.setVisibility(View.GONE);
					}
					voiceMessage.isUploaded();
				}
				playButton.setEnabled(true);
				if (voiceMessage.isPlaying()) {
					setProgress();
					playButton.setImageResource(Utility.getDrawableId(context, "btn_pause"));
					refreshHandler.post(this);
				} else {
					playButton.setImageResource(Utility.getDrawableId(context, "btn_play"));
					progress.setProgress(0);
				}
				playButton.setOnClickListener(this);

				// Text styles are only reapplied on this branch, once a local file exists.
				if (channelType == Chatmessage.chat_channel_type.cross_channel && UnityChatPlugin.myself.ServerId != message.getSenderServerId()) {
					int styleId = Utility.getStyleId(chatText.getContext(), styleChatText + "_serverwar");
					chatText.setTextAppearance(chatText.getContext(), styleId);
					styleId = Utility.getStyleId(timeText.getContext(), styleTimeText + "_serverwar");
					timeText.setTextAppearance(timeText.getContext(), styleId);
				} else {
					String bubbleName = message.bubbleName();
					int styleId = Utility.getStyleId(chatText.getContext(), styleChatText + bubbleName);
					chatText.setTextAppearance(chatText.getContext(), styleId);
					styleId = Utility.getStyleId(timeText.getContext(), styleTimeText + bubbleName);
					timeText.setTextAppearance(timeText.getContext(), styleId);
				}
			}
		}

		/**
		 * Toggles playback. Stopping resumes background music and resets the control at once.
		 * Starting pauses background music, asks the adapter to play, and starts the refresh loop.
		 * If another message is already playing, playVoice only stops that one; this message then
		 * is not marked playing, so the first run() resets the button and resumes the music.
		 */
		@Override
		public void onClick(View view) {
			Context context = view.getContext();
			if (voiceMessage.isPlaying()) {
				// 强制停止播放
				UnityChatPlugin.resumeBGM();
				playButton.setImageResource(Utility.getDrawableId(context, "btn_play"));
				progress.setProgress(0);
				stopPlayVoice();
			} else {
				// 播放开始
				UnityChatPlugin.stopBGM();
				playButton.setImageResource(Utility.getDrawableId(context, "btn_pause"));
				playVoice(voiceMessage);
				refreshHandler.post(this);
			}
		}

		/**
		 * Upload and dictation results are applied only when they belong to the message this
		 * holder still shows.
		 */
		@Override
		public void onVoiceUploadFinish(ChatMessageVoice message) {
			if (!message.equals(voiceMessage)) {
				return;
			}
			setChatData(message);
		}

		@Override
		public void onUploadProgress(ChatMessageVoice message, float progress) {
			if (!message.equals(voiceMessage)) {

			}
		}

		@Override
		public void onDictationFinish(ChatMessageVoice message) {
			if (!message.equals(voiceMessage)) {
				return;
			}
			setChatData(message);
		}

		/**
		 * Refresh loop: while playing it updates the bar and posts itself again. When playback has
		 * ended by a stop, a finish or another message, it resumes background music, resets the
		 * bar and shows the play icon, and then stops posting.
		 */
		@Override
		public void run() {
			if (voiceMessage.isPlaying()) {
				setProgress();
				refreshHandler.post(this);
			} else {
				UnityChatPlugin.resumeBGM();
				progress.setProgress(0);
				playButton.setImageResource(Utility.getDrawableId(playButton.getContext(), "btn_play"));
			}
		}

		@Override
		public void onVoiceDownloadProgress(String url, float progress) {
			if (!url.equals(voiceMessage.getVoiceUrl())) {

			}
		}

		/**
		 * Only the URL of the message still bound here is accepted; the saved file path is stored
		 * on the message so later bindings skip the download.
		 */
		@Override
		public void onVoiceDownloaded(String url, String outputFilePath) {
			if (!url.equals(voiceMessage.getVoiceUrl())) {
				return;
			}
			voiceMessage.setAmrWbFile(outputFilePath);
			setChatData(voiceMessage);
		}
	}

	/**
	 * Photo bubble: shows a placeholder sized from the photo's stored dimensions until the image
	 * loads, and opens a full-size dialog on tap. For my own photos that are still uploading it
	 * rebinds when the upload ends.
	 */
	private class PhotoChatItemHolder extends BaseChatItemHolder implements ChatMessagePhoto.PhotoMessageSendCallback {
		private ImageView photoImage;
		private ChatMessagePhoto photoMessage;
		/**
		 * Prefers the local file and falls back to the remote URL when the file path is empty.
		 */
		private View.OnClickListener photoClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String photoFile = photoMessage.getPhotoFile();
				String photoUrl = photoMessage.getPhotoUrl();
				if (TextUtils.isEmpty(photoFile)) {
					photoFile = photoUrl;
				}
				ViewPhotoDialog dialog = new ViewPhotoDialog(v.getContext(), photoFile);
				dialog.show();
			}
		};

		public PhotoChatItemHolder(View view) {
			super(view);
			photoImage = (ImageView) Utility.getViewByName(view, "iv_chat_photo");
			photoImage.setOnClickListener(photoClick);
			view.setOnLongClickListener(longClickListener);
		}

		@Override
		protected void addChatContentView(FrameLayout content) {
			Utility.inflateView(content, "chatitem_photo", true);
		}

		@Override
		public void onImageDownloadProgress(String url, float progress) {

		}

		/**
		 * Photo bitmaps apply only to the URL or path still in the photo tag, and the fixed
		 * placeholder size is replaced by wrap_content so the bitmap sets the size. Super still
		 * handles the avatar, frame and graph URLs.
		 */
		@Override
		public void onImageDownloaded(String url, Bitmap bitmap) {
			if (url.equals(photoImage.getTag())) {
				photoImage.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				photoImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				photoImage.setImageBitmap(bitmap);
			}
			super.onImageDownloaded(url, bitmap);
		}

		/**
		 * The photo is reloaded only when its source changes. Since the source prefers the local
		 * file over the URL, a change from URL to file counts as new and triggers a fresh load.
		 */
		@Override
		public void setChatData(ChatMessage message) {
			super.setChatData(message);
			photoMessage = (ChatMessagePhoto) message;
			String photoFile, photoUrl;
			photoFile = photoMessage.getPhotoFile();
			photoUrl = photoMessage.getPhotoUrl();
			if (TextUtils.isEmpty(photoFile)) {
				photoFile = photoUrl;
			}
			String oldFile = (String) photoImage.getTag();

			int width = photoMessage.getWidth();
			int height = photoMessage.getHeight();
			int maxWidth = 270;
			int maxHeight = 360;
			// Scales the stored width and height against the 270 by 360 limits; index 0 is the
			// width and index 1 the height used for the placeholder and layout.
			int[] widthAndHeight = Utility.scaleWidthAndHeight(width, height, maxWidth, maxHeight);
			width = widthAndHeight[0];
			height = widthAndHeight[1];

			if (!photoFile.equals(oldFile)) {
				photoImage.setTag(photoFile);
				ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
				placeholder.setBounds(0, 0, width, height);
				photoImage.setImageDrawable(placeholder);

				photoImage.getLayoutParams().width = width;
				photoImage.getLayoutParams().height = height;
				// Only my own photo with async processing unfinished registers for the upload
				// callback.
				if (!photoMessage.isAsyncMessageProcessFinish() && photoMessage.isMyMessage()) {
					photoMessage.setUploadCallback(this);
				}
				HttpTask.getInstance().downloadImage(photoFile, this);
			}
		}

		@Override
		public void onUploadProgress(ChatMessagePhoto message, float progress) {

		}

		/**
		 * Rebinding after the upload lets setChatData pick up the new file or URL for a finished
		 * upload.
		 */
		@Override
		public void onPhotoUploadFinish(ChatMessagePhoto message) {
			if (message.equals(photoMessage)) {
				setChatData(message);
			}
		}
	}

	/**
	 * Shared mail or report bubble: a fixed tips line plus the mail title and summary, and a tap
	 * opens the mail by id, title and sender id.
	 */
	private class MailChatItemHolder extends BaseChatItemHolder {
		private TextView mailTipsText;
		private TextView mailTitleText;
		private TextView mailDescText;
		private ChatMessageMail mailMessage;
		private String styleMailTipsText;
		private String styleMailTitleText;
		private String styleMailDescText;

		private View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示邮件。
				UnityChatPlugin.showMail(mailMessage.getMailId(),mailMessage.getMailTitle(),mailMessage.getSenderId());
			}
		};

		public MailChatItemHolder(View view) {
			super(view);
			view.setOnLongClickListener(longClickListener);
			view.setOnClickListener(clickListener);

			mailTipsText = (TextView) Utility.getViewByName(view, "tv_mail_tips");
			mailTitleText = (TextView) Utility.getViewByName(view, "tv_mail_title");
			mailDescText = (TextView) Utility.getViewByName(view, "tv_mail_desc");
			styleMailTipsText = "normal";
			styleMailTitleText = "title";
			styleMailDescText = "normal";
		}

		@Override
		protected void addChatContentView(FrameLayout content) {
			Utility.inflateView(content, "chatitem_mail", true);
		}

		/**
		 * All three texts follow the cross-server or bubble style choice, with "title" as the base
		 * for the title and "normal" for the other two.
		 */
		@Override
		public void setChatData(ChatMessage message) {
			super.setChatData(message);
			mailMessage = (ChatMessageMail) message;

			mailTipsText.setText(UnityChatPlugin.getLanguage("share_report"));
			mailTitleText.setText(mailMessage.getMailTitle());
			mailDescText.setText(mailMessage.getMailSummary());

			System.err.println("分享侦察报告内容："+mailMessage.getMailSummary() + ":" + mailMessage.getMailTitle());

			if (channelType == Chatmessage.chat_channel_type.cross_channel && UnityChatPlugin.myself.ServerId != message.getSenderServerId()) {
				int styleId = Utility.getStyleId(mailTipsText.getContext(), styleMailTipsText + "_serverwar");
				mailTipsText.setTextAppearance(mailTipsText.getContext(), styleId);
				styleId = Utility.getStyleId(mailTitleText.getContext(), styleMailTitleText + "_serverwar");
				mailTitleText.setTextAppearance(mailTitleText.getContext(), styleId);
				styleId = Utility.getStyleId(mailDescText.getContext(), styleMailDescText + "_serverwar");
				mailDescText.setTextAppearance(mailDescText.getContext(), styleId);
			} else {
				String bubbleName = message.bubbleName();
				int styleId = Utility.getStyleId(mailTipsText.getContext(), styleMailTipsText + bubbleName);
				mailTipsText.setTextAppearance(mailTipsText.getContext(), styleId);
				styleId = Utility.getStyleId(mailTitleText.getContext(), styleMailTitleText + bubbleName);
				mailTitleText.setTextAppearance(mailTitleText.getContext(), styleId);
				styleId = Utility.getStyleId(mailDescText.getContext(), styleMailDescText + bubbleName);
				mailDescText.setTextAppearance(mailDescText.getContext(), styleId);
			}
		}
	}

	/**
	 * Coordinate bubble: builds a colored text of tip, description and coordinate. A tap either
	 * joins a rally or jumps to the map point.
	 */
	private class CoordChatItemHolder extends BaseChatItemHolder {
		private TextView coordTipsText;
		private ChatMessageCoord coordMessage;
		private String styleCoordTipsText;

		/**
		 * Special type 1 is a rally, which passes its mass id as a string. Other shares jump to
		 * the coordinate unless player and target are on different sides of the battlefield id
		 * split.
		 */
		private View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 集结消息加入战斗，否则跳转到坐标。
				if(coordMessage.getSpecialType()==1){
					UnityChatPlugin.onJoinUnionWar(""+coordMessage.getMassId());
				}
				else{
					int iServerId=coordMessage.getServerId();
					// Server ids at or above BattleFieldBaseId count as battlefields. A player on
					// a normal server cannot jump onto a battlefield, and a player on a
					// battlefield cannot jump to a normal server; each case shows its own tip and
					// stops.
					if(iServerId>=ChatMessageCoord.BattleFieldBaseId&&UnityChatPlugin.PlayerServerId<ChatMessageCoord.BattleFieldBaseId){
						new OneButtonDialog(v.getContext()).showMessage(UnityChatPlugin.getLanguage("war_tips2"), UnityChatPlugin.getLanguage("confirm"), null);
						return;
					}

					if(iServerId<ChatMessageCoord.BattleFieldBaseId&&UnityChatPlugin.PlayerServerId>=ChatMessageCoord.BattleFieldBaseId){
						new OneButtonDialog(v.getContext()).showMessage(UnityChatPlugin.getLanguage("war_tips1"), UnityChatPlugin.getLanguage("confirm"), null);
						return;
					}

					UnityChatPlugin.showCoord(coordMessage.getServerId(), coordMessage.getCoordX(), coordMessage.getCoordY());
				}
			}
		};

		public CoordChatItemHolder(View view) {
			super(view);
			view.setOnLongClickListener(longClickListener);
			view.setOnClickListener(clickListener);

			coordTipsText = (TextView) Utility.getViewByName(view, "tv_coord_tips");
			styleCoordTipsText = "normal";
		}

		@Override
		protected void addChatContentView(FrameLayout content) {
			Utility.inflateView(content, "chatitem_coord", true);
		}

		/**
		 * Battlefield title key from integer division by the base id; a server id of twice the
		 * base gives "battlefield_war_title2".
		 */
		private String battleFieldTitleKey(int  iServerId){
			int battlefield=iServerId/ChatMessageCoord.BattleFieldBaseId;
			return "battlefield_war_title"+battlefield;
		}

		/**
		 * Builds one SpannableStringBuilder in three or four parts: the template with its {0:S}
		 * placeholder removed, the description in one color, the coordinate in a second color, and
		 * for rallies an action word in that second color.
		 */
		@Override
		public void setChatData(ChatMessage message) {
			super.setChatData(message);
			coordMessage = (ChatMessageCoord) message;

			String tipsTextFormat;
			if(coordMessage.message.Coord.SpecialType==1){
				tipsTextFormat = UnityChatPlugin.getLanguage("rally_chat_text");
			}
			else{
				tipsTextFormat = UnityChatPlugin.getLanguage("share_coord");
			}
			tipsTextFormat = tipsTextFormat.replace("{0:S}", "");
			SpannableStringBuilder firstSpan = new SpannableStringBuilder();
			firstSpan.append(tipsTextFormat);

			String secondString = coordMessage.getDesc();
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#8c461e"));
			SpannableString secondSpan = new SpannableString(secondString);
			secondSpan.setSpan(colorSpan, 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			firstSpan.append(secondSpan);

			// Battlefield coordinates show the battlefield title in place of the "(K:server"
			// prefix.
			int iServerId=coordMessage.getServerId();
			if(iServerId>=ChatMessageCoord.BattleFieldBaseId){
				String strBattleFieldTitle=UnityChatPlugin.getLanguage(battleFieldTitleKey(iServerId));

				secondString = String.format(strBattleFieldTitle+" "+UnityChatPlugin.getLanguage("coord_x")+"%d,"+UnityChatPlugin.getLanguage("coord_y")+"%d)", coordMessage.getCoordX(), coordMessage.getCoordY());
			}
			else{
				// Server 12 at x 300, y 450 gives "(K:12 " + coord_x text + "300," + coord_y text
				// + "450)".
				secondString = String.format("(K:%d "+UnityChatPlugin.getLanguage("coord_x")+"%d,"+UnityChatPlugin.getLanguage("coord_y")+"%d)", iServerId, coordMessage.getCoordX(), coordMessage.getCoordY());
			}
			secondSpan = new SpannableString(secondString);
			colorSpan = new ForegroundColorSpan(Color.parseColor("#0f6196"));
			secondSpan.setSpan(colorSpan, 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			firstSpan.append(secondSpan);

			// The rally suffix differs by owner: my own rally offers a view action, and others'
			// rallies offer to join now.
			if (coordMessage.getSpecialType() == 1) {
				if (coordMessage.isMyMessage()) {
					secondString = " " + UnityChatPlugin.getLanguage("click_view");
				} else {
					secondString = " " + UnityChatPlugin.getLanguage("join_now");
				}
				colorSpan = new ForegroundColorSpan(Color.parseColor("#0f6196"));
				secondSpan = new SpannableString(secondString);
				secondSpan.setSpan(colorSpan, 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				firstSpan.append(secondSpan);
			}

			coordTipsText.setText(firstSpan);
			if (channelType == Chatmessage.chat_channel_type.cross_channel && UnityChatPlugin.myself.ServerId != message.getSenderServerId()) {
				int styleId = Utility.getStyleId(coordTipsText.getContext(), styleCoordTipsText + "_serverwar");
				coordTipsText.setTextAppearance(coordTipsText.getContext(), styleId);
			} else {
				String bubbleName = message.bubbleName();
				int styleId = Utility.getStyleId(coordTipsText.getContext(), styleCoordTipsText + bubbleName);
				coordTipsText.setTextAppearance(coordTipsText.getContext(), styleId);
			}
		}
	}

	/**
	 * Equipment bubble: fixed tip, item name and a five-star row. A tap opens the equipment view.
	 */
	private class EquipChatItemHolder extends BaseChatItemHolder {
		private TextView equipTipsText;
		private TextView equipNameText;
		private ImageView[] listStarView = new ImageView[5];
		private ChatMessageEquip equipMessage;
		private String styleEquipTipsText;
		private String styleEquipNameText;

		private View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示装备。
				UnityChatPlugin.showEquip(equipMessage.message.Equip);
			}
		};

		public EquipChatItemHolder(View view) {
			super(view);
			view.setOnLongClickListener(longClickListener);
			view.setOnClickListener(clickListener);

			equipTipsText = (TextView) Utility.getViewByName(view, "tv_equip_tips");
			equipNameText = (TextView) Utility.getViewByName(view, "tv_equip_title");
			listStarView[0] = (ImageView) Utility.getViewByName(view, "ico_star1");
			listStarView[1] = (ImageView) Utility.getViewByName(view, "ico_star2");
			listStarView[2] = (ImageView) Utility.getViewByName(view, "ico_star3");
			listStarView[3] = (ImageView) Utility.getViewByName(view, "ico_star4");
			listStarView[4] = (ImageView) Utility.getViewByName(view, "ico_star5");
			styleEquipTipsText = "normal";
			styleEquipNameText = "title";
		}

		@Override
		protected void addChatContentView(FrameLayout content) {
			Utility.inflateView(content, "chatitem_equip", true);
		}

		@Override
		public void setChatData(ChatMessage message) {
			super.setChatData(message);
			equipMessage = (ChatMessageEquip) message;

			equipTipsText.setText(UnityChatPlugin.getLanguage("send_alliance_equipment_push_message"));

			equipNameText.setText(equipMessage.Name());
			// Stars are clamped to the five views: level 3 fills three with ico_star_1 and two
			// with ico_star_2, and level 7 fills all five.
			int starNum = Math.min(equipMessage.StarLevel(), listStarView.length);
			int i = 0;
			for (; i < starNum; ++i) {
				listStarView[i].setImageResource(Utility.getDrawableId(listStarView[i].getContext(), "ico_star_1"));
			}
			for (; i < listStarView.length; ++i) {
				listStarView[i].setImageResource(Utility.getDrawableId(listStarView[i].getContext(), "ico_star_2"));
			}

			if (channelType == Chatmessage.chat_channel_type.cross_channel && UnityChatPlugin.myself.ServerId != message.getSenderServerId()) {
				int styleId = Utility.getStyleId(equipTipsText.getContext(), styleEquipTipsText + "_serverwar");
				equipTipsText.setTextAppearance(equipTipsText.getContext(), styleId);
				styleId = Utility.getStyleId(equipNameText.getContext(), styleEquipNameText + "_serverwar");
				equipNameText.setTextAppearance(equipNameText.getContext(), styleId);
			} else {
				String bubbleName = message.bubbleName();
				int styleId = Utility.getStyleId(equipTipsText.getContext(), styleEquipTipsText + bubbleName);
				equipTipsText.setTextAppearance(equipTipsText.getContext(), styleId);
				styleId = Utility.getStyleId(equipNameText.getContext(), styleEquipNameText + bubbleName);
				equipNameText.setTextAppearance(equipNameText.getContext(), styleId);
			}
		}
	}

	/**
	 * General bubble: fixed tip, name and a five-star row that can show levels above five, and a
	 * tap opens the general view.
	 */
	private class GeneralChatItemHolder extends BaseChatItemHolder {

		private TextView generalTipsText;
		private TextView generalNameText;
		private ImageView[] listStarView = new ImageView[5];
		private ChatMessageGeneral generalMessage;
		private String styleGeneralTipsText;
		private String styleGeneralNameText;
		private ImageView generalIconImage;

		private View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示武将。
				UnityChatPlugin.showGeneral(generalMessage.message.General);
			}
		};

		public GeneralChatItemHolder(View view) {
			super(view);
			view.setOnLongClickListener(longClickListener);
			view.setOnClickListener(clickListener);

			generalTipsText = (TextView) Utility.getViewByName(view, "tv_general_tips");
			generalNameText = (TextView) Utility.getViewByName(view, "tv_general_title");
			listStarView[0] = (ImageView) Utility.getViewByName(view, "ico_star1");
			listStarView[1] = (ImageView) Utility.getViewByName(view, "ico_star2");
			listStarView[2] = (ImageView) Utility.getViewByName(view, "ico_star3");
			listStarView[3] = (ImageView) Utility.getViewByName(view, "ico_star4");
			listStarView[4] = (ImageView) Utility.getViewByName(view, "ico_star5");
			generalIconImage = (ImageView) Utility.getViewByName(view, "ib_general_icon");
			styleGeneralTipsText = "normal";
			styleGeneralNameText = "title";
		}

		@Override
		protected void addChatContentView(FrameLayout content) {
			Utility.inflateView(content, "chatitem_general", true);
		}

		@Override
		public void setChatData(ChatMessage message) {
			super.setChatData(message);
			generalMessage = (ChatMessageGeneral) message;

			generalTipsText.setText(UnityChatPlugin.getLanguage("send_alliance_general_push_message"));
			generalNameText.setText(generalMessage.Name());

			int starLevel=generalMessage.StarLevel();
			int i = 0;
			// 升华开启且星级满格时，超出5星的部分用另一种星星显示
			if(UnityChatPlugin.isGeneralSublimeOpen()&&starLevel>=listStarView.length){
				for(i = 0; i < listStarView.length; ++i){
					if(i<starLevel-5){
						listStarView[i].setImageResource(Utility.getDrawableId(context, "ico_star_4"));
					}
					else {
						listStarView[i].setImageResource(Utility.getDrawableId(context, "ico_star_1"));
					}
				}
			}
			else{
				// Otherwise the first starLevel slots are filled, so level 3 gives three
				// ico_star_1 and two ico_star_2; levels above 5 still fill all five.
				for (; i < listStarView.length; ++i) {
					if(i<starLevel){
						listStarView[i].setImageResource(Utility.getDrawableId(context, "ico_star_1"));
					}
					else {
						listStarView[i].setImageResource(Utility.getDrawableId(context, "ico_star_2"));
					}
				}
			}

			if (channelType == Chatmessage.chat_channel_type.cross_channel && UnityChatPlugin.myself.ServerId != message.getSenderServerId()) {
				int styleId = Utility.getStyleId(generalTipsText.getContext(), styleGeneralTipsText + "_serverwar");
				generalTipsText.setTextAppearance(generalTipsText.getContext(), styleId);
				styleId = Utility.getStyleId(generalNameText.getContext(), styleGeneralNameText + "_serverwar");
				generalNameText.setTextAppearance(generalNameText.getContext(), styleId);
			} else {
				String bubbleName = message.bubbleName();
				int styleId = Utility.getStyleId(generalTipsText.getContext(), styleGeneralTipsText + bubbleName);
				generalTipsText.setTextAppearance(generalTipsText.getContext(), styleId);
				styleId = Utility.getStyleId(generalNameText.getContext(), styleGeneralNameText + bubbleName);
				generalNameText.setTextAppearance(generalNameText.getContext(), styleId);
			}

			if(!generalMessage.Icon().equals("")){
				generalMessage.Icon();
			}
		}
	}

	/**
	 * Guild push row: plain text with no avatar header, and a tap action chosen by the push
	 * subtype.
	 */
	private class GuildChatItemHolder implements BaseHolder, ChatMessage.MessageTranslateCallback {
		private TextView pushText;
		private ChatMessageGuild guildMessage;

		private View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//根据类型跳转
				switch (guildMessage.GetGuildMsgSubType()){
				// Subtype 1 repeats the coordinate share rules: a rally joins by mass id, and
				// other pushes jump to the coordinate unless the battlefield split rule blocks it
				// with a tip.
				case 1:
					if (guildMessage.getSpecialType() == 1) {
						UnityChatPlugin.onJoinUnionWar(""+guildMessage.getMassId());
					} else {
						int iServerId = guildMessage.getServerId();
						if (iServerId >= ChatMessageGuild.BattleFieldBaseId && UnityChatPlugin.PlayerServerId < ChatMessageGuild.BattleFieldBaseId) {
							new OneButtonDialog(v.getContext()).showMessage(UnityChatPlugin.getLanguage("war_tips2"), UnityChatPlugin.getLanguage("confirm"), null);
							return;
						}

						if (iServerId < ChatMessageGuild.BattleFieldBaseId && UnityChatPlugin.PlayerServerId >= ChatMessageGuild.BattleFieldBaseId) {
							new OneButtonDialog(v.getContext()).showMessage(UnityChatPlugin.getLanguage("war_tips1"), UnityChatPlugin.getLanguage("confirm"), null);
							return;
						}

						UnityChatPlugin.showCoord(guildMessage.getServerId(), guildMessage.getCoordX(), guildMessage.getCoordY());
					}
					break;
				case 2:
					//联盟战报
					UnityChatPlugin.showMail(guildMessage.message.Guild.AttackReportId, "", 0);
					break;
				case 3:
					//联盟消息
					UnityChatPlugin.showJoinGuid();
					break;
				case 4:
					//联盟玩家头像
					if(guildMessage.message.Guild.Sender!=null){
						UnityChatPlugin.showUserSummaryView(guildMessage.message.Guild.Sender);
					}
					//显示玩家信息界面
					break;
				case 6:
					//武将//显示武将信息界面
					if(guildMessage.message.Guild.General!=null){
						UnityChatPlugin.showGeneral(guildMessage.message.Guild.General);
					}
					break;
				case 7:
					//装备//显示装备信息界面
					if(guildMessage.message.Guild.Equip!=null){
						UnityChatPlugin.showEquip(guildMessage.message.Guild.Equip);
					}
					break;
				case 8:
					//联盟口号//显示修改联盟口号的界面
					UnityChatPlugin.showGuildSlogan();
					break;
				case 9:
					//申请入盟//显示申请入盟的界面
					UnityChatPlugin.showJoinGuid();
					break;
				case 10://联盟属性
					UnityChatPlugin.showGuildTechProfile();
					break;
				// Subtype 5 and any subtype not listed do nothing on tap.
				default:
					break;
				}
			}
		};

		public GuildChatItemHolder(View view) {
			view.setOnClickListener(clickListener);
			pushText = (TextView) Utility.getViewByName(view, "tv_chat_text");
		}

		/**
		 * Only the push text is bound; no styles or images are reset, as this layout has none.
		 */
		@Override
		public void setChatData(ChatMessage message) {
			guildMessage = (ChatMessageGuild) message;
			pushText.setText(guildMessage.getText());
		}

		@Override
		public void onMessageTranslated(ChatMessage message) {
			if (guildMessage.equals(message)) {
				setChatData(guildMessage);
			}
		}
	}

	/**
	 * Link bubble: shows the link content, and a tap passes its click type and extra data to the
	 * plugin.
	 */
	private class LinkChatItemHolder extends BaseChatItemHolder {
		private ChatMessageLink linkMessage;
		private TextView messageText;
		private String styleMessageText;

		public LinkChatItemHolder(View view) {
			super(view);
			view.setOnLongClickListener(longClickListener);
			// clickListener is declared below but, as a field initializer, runs right after
			// super(view) and before this line, so it is not null here.
			view.setOnClickListener(clickListener);
			messageText = (TextView) Utility.getViewByName(view, "tv_message");
			styleMessageText = "normal";
		}

		@Override
		protected void addChatContentView(FrameLayout content) {
			Utility.inflateView(content, "chatitem_link", true);
		}

		@Override
		public void setChatData(ChatMessage message) {
			super.setChatData(message);
			linkMessage = (ChatMessageLink) message;
			messageText.setText(linkMessage.getContent());
			// Uses the plain "normal" style without the cross-server or bubble suffix that the
			// other holders add.
			int styleId = Utility.getStyleId(messageText.getContext(), styleMessageText);
			messageText.setTextAppearance(messageText.getContext(), styleId);
		}

		private View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UnityChatPlugin.onLinkClick(linkMessage.message.LinkMessage.ClickType, linkMessage.message.LinkMessage.Extra);
			}
		};
	}


	/**
	 * System notice row: only sets the text and has no header, callbacks or click handling; the
	 * message must be a ChatMessageText.
	 */
	private class SystemTextItemHolder implements BaseHolder {
		public SystemTextItemHolder(View view) {
			chatText = (TextView) Utility.getViewByName(view, "tv_chat_text");
		}

		private TextView chatText;

		@Override
		public void setChatData(ChatMessage message) {
			ChatMessageText chatMessageText = (ChatMessageText) message;
			chatText.setText(chatMessageText.getText());
		}
	}

	/**
	 * Position lookup by equals on the filtered list, so a blocked message gives -1.
	 */
	public int indexOf(Object obj) {
		return dataList.indexOf(obj);
	}

	/**
	 * With nothing playing, records the message, stamps its start time for the progress bar, marks
	 * it playing and starts the player on the music stream. With another message already playing,
	 * this call only stops that one and does not start the given message.
	 */
	public void playVoice(ChatMessageVoice message) {
		if (playingVoiceMessage != null) {
			stopPlayVoice();
		} else {
			playingVoiceMessage = message;
			message.setPlayStartTime(System.currentTimeMillis());
			playingVoiceMessage.setPlaying(true);
			createWbplusLib();
			wbplusLib.play(message.getAmrWbFile(), AudioManager.STREAM_MUSIC);
		}
	}

	/**
	 * Clears the playing message's time and flag before stopping the player, so refresh loops see
	 * isPlaying false on their next run. It is safe to call when nothing is playing or before the
	 * player exists.
	 */
	public void stopPlayVoice() {
		if (playingVoiceMessage != null) {
			playingVoiceMessage.setPlayStartTime(0);
			playingVoiceMessage.setPlaying(false);
			playingVoiceMessage = null;
		}
		if (wbplusLib != null) {
			wbplusLib.stopPlay();
		}
	}

	/**
	 * Replaces the list contents and records the channel and session, without refreshing the list
	 * view itself. Own messages are always kept, and others are dropped when the friends manager
	 * blocks that sender at that message time.
	 */
	public void setData(int channelType, int sessionId, ArrayList<ChatMessage> data) {
		dataList.clear();
		ChatMessage message;
		for (int i = 0; i < data.size(); ++i) {
			message = data.get(i);
			if (message.isMyMessage() || !FriendsManager.getInstance().shouldBlockChatMessage(message.getSenderId(), message.getTime())) {
				dataList.add(message);
			}
		}
		this.channelType = channelType;
		this.sessionId = sessionId;
	}
}
