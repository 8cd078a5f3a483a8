/*
 * Reads a page of comments for a topic group: the group id, a scope code, a focus floor and the
 * comment list. As on the single-topic page, each eval start tag is parsed by a new
 * TopicEvaluaterItem, and the loop ends at the closing evals tag.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 话题组评论
 * 
 */
public class TopicGroupEvaluatePage implements XValue {
	public long topicGroupId = -1;
	public int topicGroupScope = 0;
	public int focusFloor = 0;

	/**
	 * Raw list of TopicEvaluaterItem objects in XML order, appended to on each fromXML call
	 * without being cleared first.
	 */
	public List evals = new ArrayList();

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
				if ("eval".equals(nodeName)) {
					TopicEvaluaterItem item = new TopicEvaluaterItem();
					item.fromXML(xp);
					evals.add(item);
				}
				currentNodeName = nodeName;
				break;
			case XmlPullParser.TEXT:
				if ("topicGroupId".equals(currentNodeName)) {
					topicGroupId = Long.parseLong(xp.getText());
				}
				if ("topicGroupScope".equals(currentNodeName)) {
					topicGroupScope = Integer.parseInt(xp.getText());
				}
				if ("focusFloor".equals(currentNodeName)) {
					focusFloor = Integer.parseInt(xp.getText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("evals".equals(nodeName)) {
					done = true;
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
