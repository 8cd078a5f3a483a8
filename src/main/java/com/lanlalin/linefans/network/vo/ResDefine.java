/*
 * Parses the resource settings response. fromXML walks the parser events, remembers the current
 * element name and stores the text into the matching field. The closing picLimitMaxResolution tag
 * ends the loop. toXML returns null because nothing is sent.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;


public class ResDefine implements XValue {

	public String webImageUrlRoot = null;
	public String webImageOuterUrlRoot = null;

	public String webVoiceOuterUrlRoot = null;
	public int maxPicStorageSize = 0;
	public int percentageStepCompressingPic = 0;
	public int picLimitMaxResolution = 0;

	@Override
	public void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException {
		boolean endtag = false;
		String tagName = null;

		while (!endtag) {
			switch (xpp.next()) {
			case XmlPullParser.START_TAG:
				tagName = xpp.getName();
				continue;
			case XmlPullParser.END_TAG:
				// Clearing the name stops whitespace text between elements from being stored in
				// the field that just closed.
				tagName = null;
				// picLimitMaxResolution must be the last element, because anything after it is
				// left unread.
				if ("picLimitMaxResolution".equals(xpp.getName())) {
					endtag = true;
				}
				continue;
			case XmlPullParser.TEXT:
				if ("webImageUrlRoot".equals(tagName)) {
					webImageUrlRoot = xpp.getText();
				} else if ("webImageOuterUrlRoot".equals(tagName)) {
					webImageOuterUrlRoot = xpp.getText();
				} else if ("webVoiceOuterUrlRoot".equals(tagName)) {
					webVoiceOuterUrlRoot = xpp.getText();
				} else if ("maxPicStorageSize".equals(tagName)) {
					// Integer.parseInt throws NumberFormatException on non-numeric text, and that
					// exception escapes fromXML.
					maxPicStorageSize = Integer.parseInt(xpp.getText());
				} else if ("percentageStepCompressingPic".equals(tagName)) {
					percentageStepCompressingPic = Integer.parseInt(xpp
							.getText());
				} else if ("picLimitMaxResolution".equals(tagName)) {
					picLimitMaxResolution = Integer.parseInt(xpp.getText());
				}
				continue;
			}
		}
	}

	@Override
	public String toXML() {
		return null;
	}
}
