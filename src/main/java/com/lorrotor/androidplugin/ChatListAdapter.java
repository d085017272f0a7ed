/*
 * Backs a list view of chat sessions with a local copy of the session keys from
 * ChatMessageManager, taken at construction and again whenever onChatSessionListChange runs.
 * getView inflates "chat_list_item" rows and attaches a holder chosen by channel type.
 * Personal-channel rows get a FriendsHolder, which fills in the avatar, the frame images, the
 * name, the last message, its time and the unread marker. Image downloads report back through
 * onImageDownloaded, which applies a bitmap only if its url still matches the view's tag.
 * Long-pressing a friend row asks for confirmation before removing the session both in the manager
 * and through UnityChatPlugin.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import Msg.nano.Common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotor.androidplugin.network.HttpTask;

import java.net.URL;
import java.util.ArrayList;

public class ChatListAdapter extends BaseAdapter {
	/**
	 * A snapshot of the session list: changes in ChatMessageManager stay unseen until
	 * onChatSessionListChange refills it.
	 */
	private ArrayList<ChatMessageManager.SessionKey> data = new ArrayList<ChatMessageManager.SessionKey>();

	public ChatListAdapter(){
		data.addAll(ChatMessageManager.getInstance().getChatSessionList());
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ChatMessageManager.SessionKey key = data.get(i);
		BaseHolder holder = null;
		// The holder type is picked when a row view is inflated; a recycled view whose holder
		// doesn't fit the key's type is replaced by a new one.
		if(view == null || (key.type == Chatmessage.chat_channel_type.personal_channel) != (view.getTag() instanceof FriendsHolder)){
			view = Utility.inflateView(viewGroup.getContext(), "chat_list_item");
			
			// session type 2 is a friend chat
			if(key.type != Chatmessage.chat_channel_type.personal_channel) {
				holder = new BaseHolder(view);
			} else {
				holder = new FriendsHolder(view);
			}
			
			view.setTag(holder);
		} else {
			// FriendsHolder extends BaseHolder, so either kind of tag casts to BaseHolder here.
			holder = (BaseHolder)view.getTag();
		}
		// Runs on every bind, for new and recycled rows alike, so setData must reset every view it
		// touches.
		holder.setData(key);
		return view;
	}

	/**
	 * Clears the list and refills it before notifying, so adapter positions match the new session
	 * list when getView reruns.
	 */
	public void onChatSessionListChange(){
		data.clear();
		data.addAll(ChatMessageManager.getInstance().getChatSessionList());
		notifyDataSetChanged();
	}

	/**
	 * Looks up the six row views by resource name once per inflated row and registers itself as
	 * the row's click listener; its onClick and setData are empty.
	 */
	private class BaseHolder implements View.OnClickListener {
		protected ImageView avatar;
		protected ImageView avatarGraph;
		protected TextView name;
		protected TextView message;
		protected TextView time;
		protected ImageView unread;

		public BaseHolder(View view){
			avatar = (ImageView)Utility.getViewByName(view, "iv_chat_list_avatar");
			avatarGraph = (ImageView)Utility.getViewByName(view, "iv_chat_list_avatar_graph");
			name = (TextView)Utility.getViewByName(view, "tv_chat_list_name");
			message = (TextView)Utility.getViewByName(view, "tv_chat_list_message");
			time = (TextView)Utility.getViewByName(view, "tv_chat_list_time");
			unread = (ImageView)Utility.getViewByName(view, "iv_chat_list_unread");

			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View view){
			
		}
		
		public void setData(ChatMessageManager.SessionKey key) {
			
		}
	}
	
private class FriendsHolder extends BaseHolder implements HttpTask.DownloadImageCallback {
	private ChatMessageManager.SessionKey sessionKey;
	private Common.user_summary  friend;
	/**
	 * True while the delete dialog is pending, so onClick does not open the chat window during
	 * that time.
	 */
	private boolean showDelete = false;

	public FriendsHolder(View view){
		super(view);
		view.setOnLongClickListener(longClickListener);
	}
	
	/**
	 * Returns true to consume the long press; any exception thrown while building the dialog is
	 * swallowed.
	 */
	View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			try {
				showDelete = true;
				new AlertDialog.Builder(v.getContext())
			    .setTitle(UnityChatPlugin.getLanguage("confirm"))
			    .setMessage(UnityChatPlugin.getLanguage("chat_delete_tips"))
			    .setPositiveButton(UnityChatPlugin.getLanguage("delete"), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showDelete = false;
						// sessionKey is the key from the latest setData, so this is the session
						// currently bound to the row.
						ChatMessageManager.getInstance().removeChatSession(sessionKey.type, sessionKey.sessionId);
						UnityChatPlugin.deleteSession(sessionKey.sessionId);
					}
				}).setNegativeButton(UnityChatPlugin.getLanguage("cancel"), new DialogInterface.OnClickListener() {			
					@Override
					public void onClick(DialogInterface dialog, int which) {
						showDelete = false;
					}
				}).show();
			} catch (Exception e) {
			}
			
			return true;
		}
	};
	
	public void onClick(View view) {
		if(friend != null && !showDelete){
			UnityChatPlugin.showFriendChatWindowByNative(friend);
		}		
	}

	/**
	 * Downloads finish after the row may have been rebound, so each target compares the url with
	 * its current tag and ignores stale bitmaps; one url can match more than one target.
	 */
	public void onImageDownloaded(String url, Bitmap bitmap){
		if(url.equals(avatar.getTag(Utility.getId(avatar.getContext(), "avatar")))){
			avatar.setImageDrawable(new BitmapDrawable(bitmap));
		}
		if(url.equals(avatar.getTag(Utility.getId(avatar.getContext(), "avatar_frame")))){
			avatar.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
		if(url.equals(avatarGraph.getTag())){
        	avatarGraph.setImageDrawable(new BitmapDrawable(bitmap));
        }
	}

	public void onImageDownloadProgress(String url, float percent){
		
	}
	
	@Override
	public void setData(ChatMessageManager.SessionKey key) {
		sessionKey = key;
		
		// When the friend is unknown, the avatar, frame and name steps are skipped, and only the
		// message, time and unread views are updated.
		friend = FriendsManager.getInstance().getFriend(key.sessionId);
		
		if(friend != null){
			String lastAvatar = (String)avatar.getTag(Utility.getId(avatar.getContext(), "avatar"));
			// Rebinding the same friend keeps the loaded image instead of resetting the
			// placeholder and downloading again.
			if(!friend.AvatarUrl.equals(lastAvatar)){
				avatar.setTag(Utility.getId(avatar.getContext(), "avatar"), friend.AvatarUrl);
				avatar.setImageResource(Utility.getDrawableId(avatar.getContext(), "avatar_default"));
				HttpTask.getInstance().downloadImage(friend.AvatarUrl, this);
			}
			
			//头像框
	        String environment = "";
	        String version = "1";
	        try {
	            if ((friend.AvatarUrl != null) && (friend.AvatarUrl.length() > 0)) {
	                URL url = new URL(friend.AvatarUrl);
	                environment = url.getProtocol() + "://" +url.getHost()+"/";
	                if (url.getQuery() != null) {
	                    version = url.getQuery();
	                }
	            } else {
	            	environment = "";
	            }
			} catch (Exception e) {
				// If the url fails to parse, the base is everything before "avatarNewUi", and
				// version keeps "1".
				String[] list = friend.AvatarUrl.split("avatarNewUi");
	            environment = list[0];
			}
	        
	        String curHeadFrame = (String)avatar.getTag(Utility.getId(avatar.getContext(), "avatar_frame"));
			String frameUrl = "";
			String framePath = "";
	        // AvatarFrame 0 means no frame; the empty url still goes through the compare below, so
	        // a row losing its frame gets retagged and cleared.
	        if (friend.AvatarFrame==0) {
	            frameUrl = "";
			} else {
	        	// For example, AvatarFrame 5 with version "1" gives environment +
	        	// "frame/frame_base_5.png?1".
	        	framePath = "frame/frame_base_" + friend.AvatarFrame + ".png?" + version;
	        	frameUrl = environment + framePath;
			}
	        
	        if (!frameUrl.equals(curHeadFrame)) {
	        	avatar.setTag(Utility.getId(avatar.getContext(), "avatar_frame"), frameUrl);
				// An empty frame url clears the frame instead of downloading.
				if (frameUrl.equals("")) {
					avatar.setBackgroundResource(0);
				} else {
					// The local "avatar_frame" drawable shows until the downloaded frame replaces
					// it in onImageDownloaded.
					avatar.setBackgroundResource(Utility.getDrawableId(avatar.getContext(), "avatar_frame"));
					HttpTask.getInstance().downloadImage(frameUrl, this);
				}
			}
	        
	        // avatarGraph carries one url, so it uses the plain tag, whereas avatar holds two urls
	        // under keyed tags.
	        String curHeadFrameGraph = (String)avatarGraph.getTag();
			String graphUrl = "";
	        if (friend.AvatarFrame==0) {
	        	graphUrl = "";
			} else {
        		framePath = "frame/frame_graph_" + friend.AvatarFrame + ".png?" + version;
				graphUrl = environment + framePath;
			}
	        if (!graphUrl.equals(curHeadFrameGraph)) {
	        	avatarGraph.setTag(graphUrl);
				if (graphUrl.equals("")) {
					// INVISIBLE keeps the overlay's layout space, so the row does not shift when
					// frames come and go.
					avatarGraph.setVisibility(View.INVISIBLE);
				} else {
					avatarGraph.setVisibility(View.VISIBLE);
	                avatarGraph.setImageResource(Utility.getDrawableId(avatarGraph.getContext(), "avatar_graph"));
	                HttpTask.getInstance().downloadImage(graphUrl, this);
				}
			}
			
	        // A friend in a guild shows as "[G]N" for GuildBaseName G and Name N.
	        if(friend.GuildId>0) {
	        	name.setText("[" + friend.GuildBaseName + "]" + friend.Name);
			}
	        else {
	        	name.setText(friend.Name);
			}
		}

		// The last element of the list is taken as the latest message for the preview.
		ArrayList<ChatMessage> messages = ChatMessageManager.getInstance().getChatMessageList(key.type, key.sessionId);

		if(messages.size() > 0) {
			ChatMessage msg = messages.get(messages.size() - 1);
			message.setText(msg.getText());
			time.setText(Utility.getTimeString(msg.getTime()));
		} else {
			message.setText("");
			time.setText("");
		}

		if(ChatMessageManager.getInstance().hasUnreadMessage(key.type, key.sessionId)){
			unread.setVisibility(View.VISIBLE);
		}else {
			// GONE, unlike INVISIBLE, frees the marker's space in the row.
			unread.setVisibility(View.GONE);
		}				
		
	}

	
}
}
