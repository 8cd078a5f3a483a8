/*
 * Reads a pushed new comment: the topic id plus a comment whose floor, nick, msg and evalTime are
 * copied into a TopicEvaluaterItem through its setters. Fields not sent here, such as username,
 * remain at their defaults.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 推送新的评论
 * 
 */
public class TopicEvaluatePush implements XValue {
	private long topicId;
	private TopicEvaluaterItem item;

	@Override
	public void fromXML(XmlPullParser xp) throws IOException, XmlPullParserException {
		int eventType;
		String currentNodeName = null;
		boolean done = false;
		// A fresh item is made on every call, so a reused instance never mixes fields from an
		// earlier push.
		item = new TopicEvaluaterItem();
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
					item.setFloor(Integer.parseInt(xp.getText()));
				} else if ("nick".equals(currentNodeName)) {
					item.setNick(xp.getText());
				} else if ("msg".equals(currentNodeName)) {
					item.setMsg(xp.getText());
				} else if ("evalTime".equals(currentNodeName)) {
					item.setEvalTime(Long.parseLong(xp.getText()));
				}
				break;
			case XmlPullParser.END_TAG:
				// Parsing ends at the closing evalTime tag, so the other fields must appear before
				// it.
				if ("evalTime".equals(nodeName)) {
					done = true;
				}
				break;
			}
		}
	}

	public TopicEvaluaterItem getItem() {
		return item;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setItem(TopicEvaluaterItem item) {
		this.item = item;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	@Override
	public String toXML() {
		return null;
	}
}
