/*
 * Holds the result of a reborn request as an enum value read from the errorCode element of server
 * XML.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengmiRebornResult implements XValue {

	public static enum ErrorCode {
		Success
		,CurrentIsForbid
		,CurrentAlreadyReborn
	}
	
	public ErrorCode errorCode ;
	
	/**
	 * The errorCode text must spell an enum constant exactly, e.g. Success. Any other text,
	 * including surrounding whitespace, makes valueOf throw IllegalArgumentException. Parsing
	 * stops at the closing errorCode tag.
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
				if("errorCode".equals(curTag)) {
					isPullout = true;
				}
				break;
			case XmlPullParser.TEXT:
				if("errorCode".equals(tagName)) {
					errorCode = ErrorCode.valueOf(parser.getText());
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
