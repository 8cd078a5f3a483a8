/*
 * Builds a request fragment holding a topic id, an optional semicolon-joined list of current
 * topics and a cancel flag, e.g. topicId 42 with an empty list and cancel false gives
 * <topicId>42</topicId><cancel>false</cancel>.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ZanTopic implements XValue {
	private long topicId;
	private boolean cancel;
	public String currentTopics = "";
	public List<String> currrentTopicList = new ArrayList<String>();

	@Override
	public String toXML() {
		StringBuilder xml = new StringBuilder();
		xml.append(String.format("<topicId>%d</topicId>", topicId));
		// Each call rewrites the public currentTopics field from the list; when the list is empty
		// the element is omitted and currentTopics keeps whatever it held before.
		if (currrentTopicList != null && currrentTopicList.size() > 0) {
			currentTopics = StringUtils.join(";",
					currrentTopicList);
			xml.append(String.format("<currentTopics>%s</currentTopics>",
					escapeXml(String.valueOf(currentTopics))));
		}

		xml.append(String.format("<cancel>%s</cancel>",
				String.valueOf(cancel)));
		return xml.toString();
	}

	/**
	 * Same escaping as in TweetTopic: the five XML special characters become entities, and value
	 * must not be null.
	 */
	private static String escapeXml(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void fromXML(XmlPullParser xpp) {

	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}
}
