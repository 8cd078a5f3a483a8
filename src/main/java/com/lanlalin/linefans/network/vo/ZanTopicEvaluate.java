/*
 * Builds a request fragment with a topic id, a floor number and, only when set to true, a
 * doFreeZan element; false is sent by leaving the element out.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class ZanTopicEvaluate implements XValue {
	private long topicId;
	private int floor;
	private boolean doFreeZan = false;

	@Override
	public String toXML() {
		StringBuilder xml = new StringBuilder();
		// %d formats both numbers in decimal, e.g. floor 3 gives <floor>3</floor>.
		xml.append(String.format("<topicId>%d</topicId>", topicId));
		xml.append(String.format("<floor>%d</floor>", floor));
		if (doFreeZan) {
			xml.append(String.format("<doFreeZan>%s</doFreeZan>",
					String.valueOf(doFreeZan)));
		}
		return xml.toString();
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

	/**
	 * Returns the int floor widened to long.
	 */
	public long getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setDoFreeZan(boolean doFreeZan) {
		this.doFreeZan = doFreeZan;
	}

}
