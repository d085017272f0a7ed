/*
 * A chat message with a photo that must be uploaded before the message itself is sent. sendMessage
 * marks the upload as pending, starts it through HttpTask with this object as the callback, and
 * then runs the base send. Progress and completion come back through onPhotoUploadProgress and
 * onPhotoUploaded, which pass them on to an optional PhotoMessageSendCallback. Once the upload and
 * the base class's own work are both done, doSendMessage sends the hash id and size.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import com.lorrotor.androidplugin.network.HttpTask;

public class ChatMessagePhoto extends ChatMessage implements HttpTask.UploadPhotoCallback {
	
	private String photoFile;
	private String hashId;
	/**
	 * Starts true, so a photo that was never sent counts as finished; sendMessage sets it to
	 * false.
	 */
	private boolean isUploaded = true;
	private float uploadProgress = 0.0f;
	private PhotoMessageSendCallback uploadCallback = null;
	
	public ChatMessagePhoto(int type, int id, Chatmessage.message_content content) {
		super(type, id, content);
	}

	public String getPhotoUrl() {
		return message.Photo.Url;
	}
	
	public String getPhotoFile() {
		return photoFile;
	}
	
	public int getWidth() {
		return message.Photo.Width;
	}
	
	public int getHeight() {
		return message.Photo.Height;
	}
	
	public void setPhotoFile(String file) {
		photoFile = file;
	}

	@Override
	public void sendMessage() {
		isUploaded = false;
		uploadProgress = 0.0f;
		HttpTask.getInstance().uploadPhotoFile(photoFile, this);
		super.sendMessage();
	}

	@Override
	public String getText() {
		return UnityChatPlugin.getLanguage("send_a_photo");
	}
	
	public boolean isAsyncMessageProcessFinish() {
		return super.isAsyncMessageProcessFinish() && isUploaded;
	}
	
	public interface PhotoMessageSendCallback {
		void onUploadProgress(ChatMessagePhoto message, float progress);
		void onPhotoUploadFinish(ChatMessagePhoto message);
	}

	public void onPhotoUploadProgress(float progress) {
		uploadProgress = progress;
		if (null != uploadCallback) {
			uploadCallback.onUploadProgress(this, progress);
		}
	}

	public void onPhotoUploaded(String hashId) {
		isUploaded = true;
		// The id returned by the upload; doSendMessage sends it in place of the local file path.
		this.hashId = hashId;
		if (null != uploadCallback) {
			uploadCallback.onPhotoUploadFinish(this);
		}
		if (isAsyncMessageProcessFinish()) {
			doSendMessage();
		}
	}
	
	protected void doSendMessage() {
		super.doSendMessage();
		// The listener is cleared once the message is sent, so no later updates reach it.
		uploadCallback = null;
		UnityChatPlugin.sendPhotoChatMessage(channelType, sessionId, getClientId(), hashId, getWidth(), getHeight());
	}
	
	public synchronized float getUploadProgress() {
		return uploadProgress;
	}
	
	public void setUploadCallback(PhotoMessageSendCallback callback) {
		uploadCallback = callback;
	}
	
	@Override
	public boolean isTranslateable() {
		return false;
	}
}
