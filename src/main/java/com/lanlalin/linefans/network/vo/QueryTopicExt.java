/*
 * Writes a query about one topic: the topic id, a query type such as QUERY_TYPE_ZAN or
 * QUERY_TYPE_EVALUATE, and optionally a list of evaluation floors. It parses nothing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class QueryTopicExt implements XValue {

	public static final String QUERY_TYPE_ZAN = "zan";
	public static final String QUERY_TYPE_EVALUATE = "evaluate";
	
	private long topicId ;
	private String queryType;
	/**
	 * Assigned only inside toXML, from evalFloors.
	 */
	private String currentEvalFloors;
	
	public List evalFloors;;

	public long getTopicId() {
		return topicId;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	@Override
	public void fromXML(XmlPullParser parser) {
	}

	/**
	 * topicId and queryType are always written, so topicId 7 and queryType zan give
	 * <topicId>7</topicId><queryType>zan</queryType>. currentEvalFloors is added only for a
	 * non-null, non-empty evalFloors, built by passing ";" and the list to StringUtils.join.
	 */
	@Override
	public String toXML() {
		StringBuilder temp = new StringBuilder();
		{
			temp.append(String
					.format("<topicId>%d</topicId>", topicId));
			temp.append(String
					.format("<queryType>%s</queryType>", escapeXml(queryType)));
			if (evalFloors != null && evalFloors.size() > 0) {
				currentEvalFloors = StringUtils.join(";", evalFloors);
				temp.append(String.format(
						"<currentEvalFloors>%s</currentEvalFloors>",
						escapeXml(currentEvalFloors)));
			}
		}
		return temp.toString();
	}

	/**
	 * Entity escaping for &, <, >, double and single quotes; null returns null.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

}
