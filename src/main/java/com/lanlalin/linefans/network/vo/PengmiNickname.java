/*
 * Holds a nickname result read from server XML, with a numeric type that can be matched to
 * type_random, type_user or type_set, and an info string. fromXML fills the three fields from the
 * parser.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengmiNickname implements XValue {

	/**
	 * Named values for type; the class does not check a parsed type against them.
	 */
	public static final int type_random = 0;
	public static final int type_user = 1;
	public static final int type_set = 2;
	
	
	private String nickname;
	private int type;
	private String info;

	public String getNickname() {
		return nickname;
	}

	public int getType() {
		return type;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Reading ends at the closing nickname tag, so type and info are captured only when they
	 * appear before it. A non-numeric type throws NumberFormatException.
	 */
	@Override
	public void fromXML(XmlPullParser parser)
	throws IOException, XmlPullParserException {
		boolean isPullout = false;
		String tagName = null;
		while(!isPullout) {
			int pullType = parser.next();
			String curTag = parser.getName();
			switch (pullType) {
			case XmlPullParser.START_TAG:
				tagName = curTag;
				break;
			case XmlPullParser.END_TAG:
				if("nickname".equals(curTag)) {
					isPullout = true;
				}
				break;
			case XmlPullParser.TEXT:
				if("nickname".equals(tagName)) {
					nickname = parser.getText();
				} else if("type".equals(tagName)) {
					type = Integer.parseInt(parser.getText());
				} else if("info".equals(tagName)) {
					info = parser.getText();
				}
				break;
			}
		}
		
	}

	@Override
	public String toXML() {
		return null;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
