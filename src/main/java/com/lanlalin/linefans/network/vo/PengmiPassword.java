/*
 * Holds the outcome of a password request read from server XML: a numeric errorCode, with three
 * named errorCode values, and a password string.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengmiPassword implements XValue {
	public static int errorCode_success = 0;
	public static int errorCode_fail = 1;
	public static int errorCode_old_pasw_err = 2;
	
	public int errorCode ;
	public String password ;
	
	
	/**
	 * Stops at the closing password tag, so errorCode is read only when it precedes password. A
	 * non-numeric errorCode throws NumberFormatException, and fields whose elements are absent
	 * keep their defaults.
	 */
	@Override
	public void fromXML(XmlPullParser parser)
	throws IOException, XmlPullParserException {
		
		boolean isPullout = false;
		String tagName = null;
		while(!isPullout) {
			int pullType = parser.next();
			String curTag = parser.getName();
			switch (pullType) {
			case XmlPullParser.START_TAG:
				tagName = curTag;
				break;
			case XmlPullParser.END_TAG:
				if("password".equals(curTag)) {
					isPullout = true;
				}
				break;
			case XmlPullParser.TEXT:
				if("errorCode".equals(tagName)) {
					errorCode = Integer.parseInt(parser.getText());
				} else if("password".equals(tagName)) {
					password = parser.getText();
				}
				break;
			}
		}

		
	}

	@Override
	public String toXML() {
		return null;
	}
}
