/*
 * A voice chat message that needs two background jobs before it is sent: dictation of the WAV file
 * and upload of the AMR-WB file, both started by sendMessage through HttpTask. Each job reports
 * back here and passes on to an optional VoiceMessageSendCallback. onDictationFinish stores the
 * result as the message text and calls preTranslate. onVoiceUploaded stores the hash id and sends
 * once isAsyncMessageProcessFinish reports both jobs and the base class's work as done.
 * doSendMessage passes the text, hash id, duration and language to UnityChatPlugin.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import com.lorrotor.androidplugin.network.HttpTask;

public class ChatMessageVoice extends ChatMessage implements
		HttpTask.DictationVoiceCallback, HttpTask.UploadVoiceCallback {

	private boolean isPlaying = false;
	private long playStartTime = 0;
	private String wavFile;
	private String amrWbFile;
	private String hashId;
	
	/**
	 * Both flags start true, so a message that was never sent counts as finished; sendMessage
	 * clears them.
	 */
	private boolean isUploaded = true;
	private boolean isDictationed = true;
	private float uploadProgress = 0.0f;

	private VoiceMessageSendCallback voiceSendCallback;

	public ChatMessageVoice(int type, int id, Chatmessage.message_content content) {
		super(type, id, content);
	}

	public String getVoiceUrl() {
		return message.Voice.Url;
	}

	public float getDurationTime() {
		return message.Voice.PlayTime;
	}

	public void setAmrWbFile(String file){
		amrWbFile = file;
	}
	
	public String getAmrWbFile() {
		return amrWbFile;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlayStartTime(long startTime) {
		playStartTime = startTime;
	}

	public long getPlayStartTime() {
		return playStartTime;
	}

	public void setWavFile(String file) {
		this.wavFile = file;
	}

	@Override
	public void sendMessage() {
		// The flags are cleared before either job starts, so a callback that comes back quickly
		// still sees the other job as pending.
		isDictationed = false;
		isUploaded = false;
		uploadProgress = 0.0f;
		HttpTask.getInstance().dictationVoiceFileByGoogle(wavFile, this);
		HttpTask.getInstance().uploadVoiceFile(amrWbFile, this);
	}
	
	@Override
	protected void doSendMessage() {
		super.doSendMessage();
		voiceSendCallback = null;
		UnityChatPlugin.sendVoiceChatMessage(channelType, sessionId, getText(), hashId, getDurationTime(), getClientId(), getSourceLanguage(), translateCache);
	}

	@Override
	public String getText() {
		return message.Voice.Text;
	}
	
	public boolean isAsyncMessageProcessFinish() {
		return isUploaded && isDictationed && super.isAsyncMessageProcessFinish();
	}

	public interface VoiceMessageSendCallback {
		void onVoiceUploadFinish(ChatMessageVoice message);

		void onDictationFinish(ChatMessageVoice message);

		void onUploadProgress(ChatMessageVoice message, float progress);
	}

	@Override
	public void onVoiceUploaded(String hashId) {
		isUploaded = true;
		this.hashId = hashId;
		if (null != voiceSendCallback) {
			voiceSendCallback.onVoiceUploadFinish(this);
		}
		// Sending here also waits for dictation, because doSendMessage sends the dictated text
		// from getText.
		if (isAsyncMessageProcessFinish()) {
			doSendMessage();
		}
	}

	@Override
	public void onVoiceUploadProgress(float progress) {
		uploadProgress = progress;
		if (null != voiceSendCallback) {
			voiceSendCallback.onUploadProgress(this, progress);
		}
	}

	@Override
	public void onDictationFinish(String result) {
		isDictationed = true;
		message.Voice.Text = result;
		if (null != voiceSendCallback) {
			voiceSendCallback.onDictationFinish(this);
		}
		// preTranslate runs only after the dictated text has been stored, so it sees that result.
		preTranslate();
	}
	
	public boolean isDictationed() {
		return isDictationed;
	}
	
	public boolean isUploaded() {
		return isUploaded;
	}

	public float getUploadProgress() {
		return uploadProgress;
	}

	public void setVoiceSendCallback(VoiceMessageSendCallback callback) {
		voiceSendCallback = callback;
	}

	@Override
	public String getMultiLanTextJsonData() {
		if (message.Voice.MultiLanText == null)
			return "";
		else
			return message.Voice.MultiLanText.MultiLanText;
	}
	
	@Override
	public String getSourceLanguage() {
		// With no multi-language data the source language is an empty string, not null.
		if (message.Voice.MultiLanText == null)
			return "";
		return message.Voice.MultiLanText.OriLanType;
	}

	@Override
	public void setSourceLanguage(String lang) {
		if (message.Voice.MultiLanText == null)
			message.Voice.MultiLanText = new Chatmessage.multi_lan_text();

		message.Voice.MultiLanText.OriLanType = lang;
	}
}
