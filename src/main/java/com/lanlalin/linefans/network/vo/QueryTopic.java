/*
 * Writes a topic query with a range element and an optional info element. It is marked deprecated
 * and parses nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

@Deprecated
public class QueryTopic implements XValue {

	public String range;
	public String info;

	@Override
	public void fromXML(XmlPullParser parser) {
	}

	/**
	 * range is always written, as the text null when unset; info only when non-null. For example,
	 * range 0-9 and no info give <range>0-9</range>.
	 */
	@Override
	public String toXML() {
		StringBuilder temp = new StringBuilder();
		{
			temp.append(String.format("<range>%s</range>", escapeXml(range)));
			if(info != null) {
				temp.append(String.format("<info>%s</info>", escapeXml(info)));
			}
		}
		return temp.toString();
	}

	/**
	 * Escapes &, <, >, double and single quotes; null stays null.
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
