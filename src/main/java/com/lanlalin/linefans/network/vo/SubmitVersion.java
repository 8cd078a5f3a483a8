/*
 * Builds the client version report: channel tag and version name, both escaped, plus version code
 * and database version as decimal integers. fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class SubmitVersion implements XValue {

	public String chanelTag;

	public String versionName;

	public int versionCode;

	public int dbVersion;

	@Override
	public void fromXML(XmlPullParser xpp) {
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		sb.append(String.format("<chanelTag>%s</chanelTag>", escapeXml(chanelTag)));
		sb.append(String.format("<versionName>%s</versionName>", escapeXml(versionName)));
		// Unset ints are written as 0.
		sb.append(String.format("<versionCode>%d</versionCode>", versionCode));
		sb.append(String.format("<dbVersion>%d</dbVersion>", dbVersion));

		return sb.toString();
	}

	/**
	 * Swaps & < > " and ' for entity references, so 1.0 <beta> becomes 1.0 &lt;beta&gt;.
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
