/*
 * Request posting a message on a topic, written as topicId, attachFloor and an escaped msg
 * element; fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class EvaluateTopic implements XValue {

	private long topicId;
	/**
	 * Defaults to -1, and topicId to 0, when the setters are not called; both are always written,
	 * for example <topicId>0</topicId><attachFloor>-1</attachFloor>.
	 */
	private int attachFloor = -1;
	private String msg;

	@Override
	public void fromXML(XmlPullParser parser) {
	}

	public long getTopicId() {
		return topicId;
	}

	public String getMsg() {
		return msg;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public void setAttachFloor(int attachFloor) {
		this.attachFloor = attachFloor;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toXML() {
		StringBuilder buf = new StringBuilder();
		buf.append(String.format("<topicId>%d</topicId>", topicId));
		buf.append(String.format("<attachFloor>%d</attachFloor>", attachFloor));
		buf.append(String.format("<msg>%s</msg>", StringUtils.escapeForXML(msg)));

		return buf.toString();
	}
}
