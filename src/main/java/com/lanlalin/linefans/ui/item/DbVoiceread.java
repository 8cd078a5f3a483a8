package com.lanlalin.linefans.ui.item;

/**
 * 已听过的语音消息记录（xUtils DbUtils 的表，id 为自增主键），按 voiceNameString 查找。
 */
public class DbVoiceread {
	private int id;
	private String voiceNameString;

	public void setVoiceNameString(String voiceNameString) {
		this.voiceNameString = voiceNameString;
	}
}
