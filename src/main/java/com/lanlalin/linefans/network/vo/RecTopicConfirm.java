/*
 * Builds a confirmation that lists topic ids in one topicIds element, joined with ';' and escaped
 * one by one. fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class RecTopicConfirm implements XValue {
	public String[] topicIds = null;

	@Override
	public void fromXML(XmlPullParser xpp) {

	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		sb.append("<topicIds>");
		// A null or empty array still writes <topicIds></topicIds>, and ids 12 and 30 give
		// <topicIds>12;30</topicIds>.
		if (topicIds != null && topicIds.length > 0) {
			for (int i = 0, size = topicIds.length; i < size; i++) {
				// The separator is added before every id except the first, so no ';' is left
				// dangling at the end.
				if (i != 0) {
					sb.append(";");
				}
				sb.append(escapeXml(topicIds[i]));
			}
		}
		sb.append("</topicIds>");

		return sb.toString();
	}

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
