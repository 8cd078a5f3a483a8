/*
 * Reads the outcome of a like on a topic comment: a result code, the topic id and the comment
 * floor. Parsing stops at the closing floor tag, so resultId and topicId must come before floor in
 * the XML.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 话题评论点赞结果
 * 
 */
public class TopicEvalZanResult implements XValue {
	/**
	 * Named values for resultId; the numbering skips 3, and fromXML stores whatever integer
	 * arrives without checking it against these.
	 */
	public static final int result_success = 0;
	public static final int result_coin_not_enough = 1;
	public static final int result_topic_not_existed = 2;
	public static final int result_eval_floor_not_existed = 4;
	public static final int result_sys_error = 5;

	/**
	 * Defaults to 0, which equals result_success, when no resultId element is read.
	 */
	private int resultId;
	private long topicId;
	private int floor;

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
				if ("resultId".equals(currentNodeName)) {
					resultId = Integer.parseInt(xp.getText());
				} else if ("topicId".equals(currentNodeName)) {
					topicId = Long.parseLong(xp.getText());
				} else if ("floor".equals(currentNodeName)) {
					floor = Integer.parseInt(xp.getText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("floor".equals(nodeName)) {
					done = true;
				}
				break;
			}
		}
	}

	public int getFloor() {
		return floor;
	}

	public int getResultId() {
		return resultId;
	}

	public long getTopicId() {
		return topicId;
	}

	@Override
	public String toXML() {
		return null;
	}
}
