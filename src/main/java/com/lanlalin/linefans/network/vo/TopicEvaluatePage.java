/*
 * Reads one page of comments on a topic: the topic id, an intent code, a floor to highlight and a
 * list of comment entries. Each eval start tag is handed to a new TopicEvaluaterItem, whose own
 * fromXML reads up to its closing lastMoneyZanTime tag. The outer loop then resumes and ends at
 * the closing evals tag, and scalar fields may appear before or between the eval elements.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 话题评论的一页
 * 
 */
public class TopicEvaluatePage implements XValue {
	private long topicId;
	private int topicIntent = 4;// 话题意图
	private int focusFloor = -1;// 需要突出显示的特定楼层
	/**
	 * Raw list of TopicEvaluaterItem in document order. setEvals replaces the list object itself,
	 * so a later fromXML call appends to the list the caller passed in.
	 */
	private List evals = new ArrayList();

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
				if ("topicId".equals(currentNodeName)) {
					topicId = Long.parseLong(xp.getText());
				}
				if ("focusFloor".equals(currentNodeName)) {
					focusFloor = Integer.parseInt(xp.getText());
				}
				if ("topicIntent".equals(currentNodeName)) {
					topicIntent = Integer.parseInt(xp.getText());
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

	public List getEvals() {
		return evals;
	}

	public int getFocusFloor() {
		return focusFloor;
	}

	public long getTopicId() {
		return topicId;
	}

	public int getTopicIntent() {
		return topicIntent;
	}

	public void setEvals(List evals) {
		this.evals = evals;
	}

	public void setFocusFloor(int focusFloor) {
		this.focusFloor = focusFloor;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public void setTopicIntent(int topicIntent) {
		this.topicIntent = topicIntent;
	}

	@Override
	public String toXML() {
		return null;
	}
}
