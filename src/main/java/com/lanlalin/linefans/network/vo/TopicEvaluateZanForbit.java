/*
 * Reads the free-like limit reported for a topic comment: the topic id, the floor and the current
 * free like count for the topic. fromXML stops at the closing currentFreeZanOfTopic tag, so that
 * field must come last; missing fields stay 0.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 话题评论免费赞的限制
 * 
 */
public class TopicEvaluateZanForbit implements XValue {
	/**
	 * There are no setters, so these values come only from fromXML.
	 */
	private long topicId;
	private int floor;
	private int currentFreeZanOfTopic;

	@Override
	public void fromXML(XmlPullParser xp) throws IOException, XmlPullParserException {
		int eventType;
		String currentNodeName = null;
		boolean done = false;

		while (!done) {
			eventType = xp.next();
			String nodeName = xp.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				currentNodeName = nodeName;
				break;
			case XmlPullParser.TEXT:
				if ("topicId".equals(currentNodeName)) {
					topicId = Long.parseLong(xp.getText());
				} else if ("floor".equals(currentNodeName)) {
					floor = Integer.parseInt(xp.getText());
				} else if ("currentFreeZanOfTopic".equals(currentNodeName)) {
					// parseInt throws NumberFormatException on empty or non-numeric text, and the
					// exception propagates out of fromXML.
					currentFreeZanOfTopic = Integer.parseInt(xp.getText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("currentFreeZanOfTopic".equals(nodeName)) {
					done = true;
				}
				break;
			}
		}
	}

	public int getCurrentFreeZanOfTopic() {
		return currentFreeZanOfTopic;
	}

	public int getFloor() {
		return floor;
	}

	public long getTopicId() {
		return topicId;
	}

	@Override
	public String toXML() {
		return null;
	}
}
