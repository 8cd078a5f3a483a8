/*
 * Holds four notification switches packed into one bit mask. Each constructor fills one form and
 * derives the other. toXML sends only the mask, and the getters read the booleans.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class SubmitSetting implements XValue {
	/**
	 * The flags are bit values 1, 2, 4 and 8; for example, sound and chat on gives 1|4 = 5.
	 */
	public static final int soundTag = 1;
	public static final int hotTag = 2;
	public static final int chatTag = 4;
	public static final int topicTag = 8;
	private boolean soundNotice;
	private boolean hotNotice;
	private boolean chatNotice;
	private boolean topicNotice;
	private int settingInt;

	public SubmitSetting(int settingInt) {
		this.settingInt = settingInt;
		parseSettingInt2Boolean();
	}

	public SubmitSetting(boolean soundNotice, boolean hotNotice, boolean chatNotice, boolean topicNotice) {
		this.soundNotice = soundNotice;
		this.hotNotice = hotNotice;
		this.chatNotice = chatNotice;
		this.topicNotice = topicNotice;
		genSettingInt();
	}

	public void genSettingInt() {
		// Starts from zero so the mask holds only the flags that are currently on.
		settingInt = 0;
		if (soundNotice) {
			settingInt |= soundTag;
		}
		if (hotNotice) {
			settingInt |= hotTag;
		}
		if (chatNotice) {
			settingInt |= chatTag;
		}
		if (topicNotice) {
			settingInt |= topicTag;
		}
	}

	public int getSettingInt() {
		return settingInt;
	}

	public boolean isChatNotice() {
		return chatNotice;
	}

	public boolean isHotNotice() {
		return hotNotice;
	}

	public boolean isSoundNotice() {
		return soundNotice;
	}

	public boolean isTopicNotice() {
		return topicNotice;
	}

	/**
	 * Only ever sets flags to true, so it relies on them starting false, as they do in the
	 * constructor. Example: 10 has bits 2 and 8, so hot and topic become true. Bits above 8 set no
	 * flag but stay in settingInt and are sent.
	 */
	public void parseSettingInt2Boolean() {
		if ((settingInt & soundTag) > 0) {
			soundNotice = true;
		}
		if ((settingInt & hotTag) > 0) {
			hotNotice = true;
		}
		if ((settingInt & chatTag) > 0) {
			chatNotice = true;
		}
		if ((settingInt & topicTag) > 0) {
			topicNotice = true;
		}
	}

	@Override
	public void fromXML(XmlPullParser xpp) {
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		sb.append(String.format("<settingInt>%d</settingInt>", settingInt));

		return sb.toString();
	}
}
