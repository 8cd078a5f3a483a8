/*
 * Builds a school search request holding one escaped keyword element. The element is omitted when
 * JidUtils.isEmpty holds, which leaves an empty string. fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import org.xmlpull.v1.XmlPullParser;

public class SearchSchoolByKeyword implements XValue {

	public String keyword = null;

	@Override
	public void fromXML(XmlPullParser xpp) {

	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		if (!JidUtils.isEmpty(keyword)) {
			sb.append(String.format("<keyword>%s</keyword>", escapeXml(keyword)));
		}

		return sb.toString();
	}

	/**
	 * Escapes the five XML special characters; for example Tom & Jerry becomes Tom &amp; Jerry.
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
