/*
 * Builds a request naming one topic and one evaluation floor. Both default to -1 and are always
 * written, for example <topicId>5</topicId><floor>2</floor>.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class SyncOneTopicEval implements XValue {
	public long topicId = -1;
	public int floor = -1;

	@Override
	public void fromXML(XmlPullParser xpp) {

	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		sb.append(String.format("<topicId>%s</topicId>", String
				.valueOf(topicId)));
		sb.append(String.format("<floor>%s</floor>", String.valueOf(floor)));

		return sb.toString();
	}
}
