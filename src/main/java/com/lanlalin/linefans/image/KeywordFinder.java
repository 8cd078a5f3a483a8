package com.lanlalin.linefans.image;

/**
 * Checks text that the user is about to send (topics, comments, chats, nicknames) against the
 * banned words. The code base carries no list from the server or the assets, so it is kept here.
 */
public class KeywordFinder {

	static final String[] KEYWORDS = { "色情", "约炮", "卖淫", "嫖娼", "毒品", "冰毒", "枪支", "代开发票",
			"赌博", "博彩", "办证", "裸聊" };

	/** The first banned word found in text, or null. */
	public static String findKeyword(String text) {
		if (text == null)
			return null;
		for (String keyword : KEYWORDS) {
			if (text.contains(keyword))
				return keyword;
		}
		return null;
	}
}
