/*
 * Holds a username and password pair read from server XML.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengmiRegItem implements XValue {

	public String username ;
	public String password ;
	
	
	/**
	 * Collects text under username and password and stops at the closing password tag, so a
	 * username placed after password is not read. Both fields stay null when their elements are
	 * missing.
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
				if("username".equals(tagName)) {
					username = parser.getText();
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
