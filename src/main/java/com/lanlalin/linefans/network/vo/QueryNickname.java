/*
 * Writes a nickname request with a numeric type and an optional info string; it parses nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class QueryNickname implements XValue {

	private int type;
	private String info;

	public int getType() {
		return type;
	}

	public String getInfo() {
		return info;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setInfo(String info) {
		this.info = info;
	}


	@Override
	public void fromXML(XmlPullParser parser) {
	}

	/**
	 * type is always written with %d; info is added only when non-null. So type 2 and info a&b
	 * give <type>2</type><info>a&amp;b</info>, while an empty info gives <info></info>.
	 */
	@Override
	public String toXML() {
		StringBuilder temp = new StringBuilder();
		{
			temp.append(String.format("<type>%d</type>", type));
			
			if(info != null) {
				temp.append(String.format("<info>%s</info>", escapeXml(info)));
			}
			
		}
		return temp.toString();
	}

	/**
	 * Replaces &, <, >, double and single quotes with entities; null input returns null.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

}
