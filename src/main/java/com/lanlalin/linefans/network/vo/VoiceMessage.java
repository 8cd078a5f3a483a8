/*
 * Reads url, error and code values from a pull parser, stopping at the closing code tag or at the
 * end of the document, so any element after code is left unread.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VoiceMessage implements XValue {
	public String url;
	public String error = null;
	public int code = 0;

	@Override
	public String toXML() {
		return null;
	}

	@Override
	public void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException {
		String nodeName = null;
		boolean exit = false;
		while (!exit) {
			int eventType = xpp.next();
			String localName;
			switch (eventType) {
			case XmlPullParser.START_TAG:
				nodeName = xpp.getName();
				break;
			case XmlPullParser.TEXT:
				if ("url".equals(nodeName)) {
					url = String.valueOf(xpp.getText());
				} else if ("error".equals(nodeName)) {
					this.error = xpp.getText();
				} else if ("code".equals(nodeName)) {
					// parseInt throws NumberFormatException on text that is not a plain integer,
					// including surrounding whitespace such as 0 followed by a newline.
					this.code = Integer.parseInt(xpp.getText());
				}
				break;
			case XmlPullParser.END_DOCUMENT:
				exit = true;
				break;
			case XmlPullParser.END_TAG:
				localName = xpp.getName();
				if ("code".equals(localName)) {
					exit = true;
				}
				break;
			}
		}
	}

}
