/*
 * Builds a request fragment that always sends all three public fields; an untouched object yields
 * topicGroupId -1, floor 0 and doFreeZan false.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class ZanTopicGroupEvaluate implements XValue {
	public long topicGroupId = -1;
	public int floor = 0;
	public boolean doFreeZan = false;

	@Override
	public String toXML() {
		StringBuilder xml = new StringBuilder();
		// The three elements are concatenated first and appended as one string, in this fixed
		// order.
		xml.append(String.format("<topicGroupId>%s</topicGroupId>",
				String.valueOf(topicGroupId))
				+ String.format("<floor>%s</floor>",
						String.valueOf(floor))
				+ String.format("<doFreeZan>%s</doFreeZan>",
						String.valueOf(doFreeZan)));

		return xml.toString();
	}

	@Override
	public void fromXML(XmlPullParser xpp) {

	}
}
