/*
 * Serializes the id of the reported topic into a single element; if setTopicId is never called,
 * the id goes out as <topicId>0</topicId>.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

/**
 * Request body; fromXML ignores the parser.
 */
public class ReportTopic implements XValue {
	private long topicId;

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	@Override
	public void fromXML(XmlPullParser parser) {
	}

	@Override
	public String toXML() {
		return String.format("<topicId>%d</topicId>", topicId);
	}
}
