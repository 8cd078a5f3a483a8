/*
 * Carries one synchronised comment update for a subscribed topic as public fields, read from flat
 * child elements. fromXML assigns each text node to the field named by the preceding start tag and
 * stops at the closing lastMoneyZanTime tag. That element must therefore come last, and anything
 * after it is left to the caller. Fields missing from the XML keep their defaults, such as -1 for
 * the ids and times.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 同步订阅的新信息
 * 
 */
public class TopicEvalSyncData implements XValue {
	public boolean existed;
	public String cmder = null;
	public int floor = 0;
	public long topicId = -1;
	public long evalTime = -1;
	public String msg = null;
	public int portraitIdx = 0;
	public int bgColorId = 0;
	public int attachFloor = 0;
	public int zanCnt = 0;
	public long lastMoneyZanTime = -1;

	public TopicEvalSyncData() {
		existed = false;
	}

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
				if ("existed".equals(currentNodeName)) {
					// Boolean.valueOf gives true only for the text true, ignoring case; any other
					// text gives false rather than an error.
					existed = Boolean.valueOf(xp.getText());
				} else if ("cmder".equals(currentNodeName)) {
					cmder = xp.getText();
				} else if ("floor".equals(currentNodeName)) {
					// Numeric fields use parseInt or parseLong, which throw NumberFormatException
					// on empty or non-numeric text and end the parse.
					floor = Integer.parseInt(xp.getText());
				} else if ("topicId".equals(currentNodeName)) {
					topicId = Long.parseLong(xp.getText());
				} else if ("evalTime".equals(currentNodeName)) {
					evalTime = Long.parseLong(xp.getText());
				} else if ("msg".equals(currentNodeName)) {
					msg = xp.getText();
				} else if ("portraitIdx".equals(currentNodeName)) {
					portraitIdx = Integer.parseInt(xp.getText());
				} else if ("bgColorId".equals(currentNodeName)) {
					bgColorId = Integer.parseInt(xp.getText());
				} else if ("attachFloor".equals(currentNodeName)) {
					attachFloor = Integer.parseInt(xp.getText());
				} else if ("zanCnt".equals(currentNodeName)) {
					zanCnt = Integer.parseInt(xp.getText());
				} else if ("lastMoneyZanTime".equals(currentNodeName)) {
					lastMoneyZanTime = Long.parseLong(xp.getText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("lastMoneyZanTime".equals(nodeName)) {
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
