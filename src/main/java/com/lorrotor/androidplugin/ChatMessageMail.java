/*
 * A chat message that refers to a mail and reads its id, title, summary and their format strings
 * from the message's Mail part. Sending runs the base steps and then passes all these fields to
 * UnityChatPlugin. Its display text is the title and summary joined by a space, and it is never
 * translated.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

public class ChatMessageMail extends ChatMessage {
	
	public ChatMessageMail(int type, int id, Chatmessage.message_content content) {
		super(type, id, content);
	}

	public long getMailId() {
		return message.Mail.MailId;
	}
	
	public String getMailTitle() {
		return message.Mail.MailTitle;
	}
	
	public String getMailSummary() {
		return message.Mail.MailSummary;
	}
	
	private String getMailTitleFormat() {
		return message.Mail.MailTitleFormat;
	}
	
	public String getMailSummaryFormat() {
		return message.Mail.MailSummaryFormat;
	}

	@Override
	public void sendMessage() {
		super.sendMessage();
	}
	
	@Override
	protected void doSendMessage() {
		super.doSendMessage();
		UnityChatPlugin.sendMailChatMessage(channelType, sessionId, getClientId(), getMailId(), getMailTitle(), getMailSummary(), getMailTitleFormat(), getMailSummaryFormat());
	}

	@Override
	public String getText() {
		// 邮件,文本处理
		return getMailTitle() + " " + getMailSummary();
	}
	
	@Override
	public boolean isTranslateable() {
		return false;
	}

}
