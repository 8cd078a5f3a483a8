/*
 * Builds the request that registers focused topics: one mergeString element holding the escaped
 * value set through the accessor. fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class RegisterFocusTopics implements XValue {
	private String mergeString;
	
	@Override
	public void fromXML(XmlPullParser xpp) {

	}
	
	public String getMergeString() {
		return mergeString;
	}

	public void setMergeString(String mergeString) {
		this.mergeString = mergeString;
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		// The element is always written, even when mergeString is empty.
		sb.append(String.format("<mergeString>%s</mergeString>", escapeXml(mergeString)));

		return sb.toString();
	}

	/**
	 * Replaces & < > " and ' with entity references; for example a&b becomes a&amp;b.
	 */
	private static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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
