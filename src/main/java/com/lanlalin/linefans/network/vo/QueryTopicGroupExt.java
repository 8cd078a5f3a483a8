/*
 * Builds the request for querying a topic group. toXML writes the group id and the query type,
 * then rebuilds currentEvalFloors from the list field and writes it only when the result is not
 * empty. fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class QueryTopicGroupExt implements XValue {
	public enum QueryType {
		zan, evaluate
	};

	public long topicGroupId = -1;
	public QueryType queryType = QueryType.evaluate;
	public String currentEvalFloors = "";
	/**
	 * This list is where the floors come from: toXML overwrites currentEvalFloors from it, so a
	 * value set directly on the string is discarded.
	 */
	public List currentEvalFloors_split_to_list = new ArrayList();

	@Override
	public void fromXML(XmlPullParser xpp) {

	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		sb.append(String.format("<topicGroupId>%s</topicGroupId>", String
				.valueOf(topicGroupId)));
		sb
				.append(String.format("<queryType>%s</queryType>", String
						.valueOf(queryType)));
		// Example: a list holding "3" and "7" is joined by JidUtils.join into "3;7", while an
		// empty list sets the string to null and the element is left out.
		if (currentEvalFloors_split_to_list.size() > 0) {
			currentEvalFloors = JidUtils.join(currentEvalFloors_split_to_list,
					";");
		} else {
			currentEvalFloors = null;
		}
		if (!JidUtils.isEmpty(currentEvalFloors)) {
			sb.append(String.format("<currentEvalFloors>%s</currentEvalFloors>",
					escapeXml(currentEvalFloors)));
		}

		return sb.toString();
	}

	/**
	 * Replaces & < > " and ' with entity references; null passes through as null.
	 */
	private static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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
