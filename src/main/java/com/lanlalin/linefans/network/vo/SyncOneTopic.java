/*
 * Builds a request carrying one topicId element; when unset, the default -1 is written as
 * <topicId>-1</topicId>.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class SyncOneTopic implements XValue {
	public long topicId = -1;

	@Override
	public void fromXML(XmlPullParser xpp) {

	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		sb.append(String.format("<topicId>%s</topicId>", String
				.valueOf(topicId)));

		return sb.toString();
	}
}
