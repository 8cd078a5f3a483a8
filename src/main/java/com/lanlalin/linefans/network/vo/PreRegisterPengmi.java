/*
 * Sends a request with no body: toXML returns an empty string and fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class PreRegisterPengmi implements XValue {

	@Override
	public void fromXML(XmlPullParser parser) {
		
		

	}

	@Override
	public String toXML() {
		StringBuilder temp = new StringBuilder();
		return temp.toString();
	}

}
