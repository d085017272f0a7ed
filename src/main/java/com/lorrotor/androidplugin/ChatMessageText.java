/*
 * A text chat message, or a system announcement when the Sys part is set. Both the display text
 * and the translated text go through procTextColor. procTextColor first collects every inline #
 * mark with a regex, then walks the marks in order. It buffers plain text and flushes it as a span
 * in the current colour each time the colour changes. The source language and multi-language data
 * are kept in the Text part's MultiLanText, which setSourceLanguage creates when needed.
 */
package com.lorrotor.androidplugin;

import ChatMessage.nano.Chatmessage;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatMessageText extends ChatMessage {
	
	public ChatMessageText(int type, int id, Chatmessage.message_content content) {
		super(type, id, content);
	}

	@Override
	protected void doSendMessage() {
		super.doSendMessage();
		UnityChatPlugin.sendTextChatMessage(channelType, message.SenderType, sessionId, message.Text.Text, getClientId(), getSourceLanguage(), translateCache);
	}

	@Override
	public CharSequence getText() {
        if (message.Sys != null) {
	        String announcementFormat = UnityChatPlugin.getLanguage("system_announcement_king4_client");
            // The template uses {0:S}-style placeholders; they are swapped for %1$s to %3$s, so
            // String.format fills in user 1's name, user 2's name and the sub text in that order.
            announcementFormat = announcementFormat.replace("{0:S}", "%1$s");
			announcementFormat = announcementFormat.replace("{1:S}", "%2$s");
			announcementFormat = announcementFormat.replace("{2:S}", "%3$s");
            String ret = String.format(announcementFormat, message.Sys.User1.Name, message.Sys.User2.Name, message.Sys.SubText);
		    return procTextColor(ret);
        }
		return procTextColor(message.Text.Text);
	}

	@Override
	public CharSequence getTranslateText() {
		CharSequence text = super.getTranslateText();
		return procTextColor(text.toString());
	}

	@Override
	public String getMultiLanTextJsonData() {
		// With no multi-language data this returns an empty string, not null.
		if (message.Text.MultiLanText == null)
			return "";
		else
			return message.Text.MultiLanText.MultiLanText;
	}
	
	@Override
	public String getSourceLanguage() {
		if (message.Text.MultiLanText == null)
			return "";
		return message.Text.MultiLanText.OriLanType;
	}

	@Override
	public void setSourceLanguage(String lang) {
		if (message.Text.MultiLanText == null)
			message.Text.MultiLanText = new Chatmessage.multi_lan_text();

		message.Text.MultiLanText.OriLanType = lang;
	}

	// 文本中的颜色标记: #R #G #B #K #Y #W, #RRGGBB, #n 恢复默认色, #r 换行, ## 输出 '#'
	private static class ColorMark {
		String mark;
		int startIndex;
		int endIndex;
		
		public int getColor() {
			if ("##".equals(mark)) {
				// "##", "#r" and "#n" map to TRANSPARENT, which procTextColor treats as the
				// default colour, so "#n" resets the colour.
				return Color.TRANSPARENT;
			}
			if ("#r".equals(mark)) {
				return Color.TRANSPARENT;
			}
			if ("#n".equals(mark)) {
				return Color.TRANSPARENT;
			}
			// Only six-digit hex marks are this long; parseColor reads them as "#RRGGBB".
			if (mark.length() >= 7) {
				return Color.parseColor(mark);
			}
			if ("#W".equals(mark)) {
				return Color.WHITE;
			}
			if ("#Y".equals(mark)) {
				return Color.YELLOW;
			}
			if ("#K".equals(mark)) {
				return Color.BLACK;
			}
			if ("#B".equals(mark)) {
				return Color.BLUE;
			}
			if ("#G".equals(mark)) {
				return Color.GREEN;
			}
			if ("#R".equals(mark)) {
				return Color.RED;
			}
			return Color.TRANSPARENT;
		}
	}
	
    private static void AppendToSsb(SpannableStringBuilder ssb, int currentColor, String temp) {
		// TRANSPARENT means no span is added, so the text keeps the view's own colour.
		if (currentColor == Color.TRANSPARENT) {
			ssb.append(temp);
		} else {
            ForegroundColorSpan color = new ForegroundColorSpan(currentColor);
            SpannableString tempString = new SpannableString(temp);
            tempString.setSpan(color, 0, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(tempString);
		}
	}
	
    public static CharSequence procTextColor(String text) {
		try {
			ArrayList<ColorMark> list = new ArrayList<ColorMark>();
			// Single-letter marks are case-sensitive; hex digits accept both cases. Six hex digits are
			// tried first, so "#BB0000" is one colour and not the blue mark followed by text.
			Pattern p = Pattern.compile("#(#|([0-9]|[ABCDEFabcdef]){6}|R|G|B|K|Y|W|n|r)");
			Matcher m = p.matcher(text);
			while (m.find()) {
				ColorMark mark = new ColorMark();
				mark.mark = m.group();
				mark.startIndex = m.start();
				mark.endIndex = m.end();
				list.add(mark);
			}
			
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			StringBuilder sb = new StringBuilder(32);
			int position = 0;
			int currentColor = Color.TRANSPARENT;
			for (int i=0; i<list.size(); ++i) {
				ColorMark mark = list.get(i);
				int markColor = mark.getColor();
                int markStart = mark.startIndex;
				if (position != markStart) {
					sb.append(text.substring(position, markStart));
				}
				// "##" 输出 '#', "#r" 输出换行, 其余标记切换颜色
				if("##".equals(mark.mark)) {
					position = mark.endIndex;
					sb.append('#');
				}
				else if("#r".equals(mark.mark)) {
					position = mark.endIndex;
					sb.append('\n');
				}
				else {
					// The buffer is flushed only on a real colour change, so repeated marks merge
					// into one span. For "a#Rb#Rc#nd": "a" is flushed plain at #R, the second #R
					// does not flush, "bc" is flushed red at #n, and "d" is added plain at the
					// end.
					if (currentColor != markColor) {
						String temp = sb.toString();
						sb.setLength(0);
						AppendToSsb(ssb, currentColor, temp);
					}
					position = mark.endIndex;
					currentColor = markColor;
				}
			}
			// Text still buffered, for example after a trailing "##" or "#r", is flushed in the
			// current colour before the rest of the text.
			if (sb.length() != 0) {
				AppendToSsb(ssb, currentColor, sb.toString());
			}
			if (position < text.length()) {
				AppendToSsb(ssb, currentColor, text.substring(position));
			}
			return ssb;
		}
		catch (Exception e) {
			return text;
		}
    }
}
