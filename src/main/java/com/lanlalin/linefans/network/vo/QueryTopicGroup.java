/*
 * Writes one topicGroupId element for a topic group query. The default -1 gives
 * <topicGroupId>-1</topicGroupId> when no id has been set, and nothing is parsed.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class QueryTopicGroup implements XValue {

	public long topicGroupId =-1;

	@Override
	public void fromXML(XmlPullParser parser) {
	}

	@Override
	public String toXML() {
		StringBuilder temp = new StringBuilder();
		{
			temp.append(String.format(
					"<topicGroupId>%s</topicGroupId>"
					, String.valueOf(topicGroupId)
					));
		}
		return temp.toString();
	}

}
