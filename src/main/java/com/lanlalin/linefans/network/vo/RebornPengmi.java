/*
 * Sends an empty payload: toXML returns an empty string and fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class RebornPengmi implements XValue {

	@Override
	public void fromXML(XmlPullParser xpp) {

	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		return sb.toString();
	}
}
