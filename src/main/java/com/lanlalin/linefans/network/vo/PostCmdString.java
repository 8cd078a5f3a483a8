/*
 * Wraps one command string as a cmd element for an outgoing request; it parses nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class PostCmdString implements XValue {

	//主体
	public String cmd;

	@Override
	public void fromXML(XmlPullParser parser) {
	}

	@Override
	public String toXML() {
		StringBuilder temp = new StringBuilder();
		{
			// No outer element is added. A null cmd yields <cmd>null</cmd>, since String.format
			// prints null as text.
			temp.append(String.format("<cmd>%s</cmd>", escapeXml(cmd)));
		}
		return temp.toString();
	}

	/**
	 * Escapes &, <, >, double and single quotes as entities, so x&y becomes x&amp;y; null stays
	 * null.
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
