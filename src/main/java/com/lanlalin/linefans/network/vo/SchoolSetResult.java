/*
 * Parses the result of setting a school tag: the target text and an error code. It reads until the
 * closing errorCode tag, so target must come before it.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SchoolSetResult implements XValue {
	public enum ErrorCode {
		success,
		error_nochange,
		error_tag_not_existed,
		system_error
	};

	public String target = null;
	public ErrorCode errorCode = ErrorCode.success;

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
				if ("errorCode".equals(xpp.getName())) {
					endtag = true;
				}
				continue;
			case XmlPullParser.TEXT:
				if ("target".equals(tagName)) {
					target = xpp.getText();
				} else if ("errorCode".equals(tagName)) {
					// valueOf needs the exact constant name, for example error_nochange; any other
					// text throws IllegalArgumentException.
					errorCode = ErrorCode.valueOf(xpp.getText());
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
