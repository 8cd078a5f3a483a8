/*
 * Reads a list of topic entries plus two text settings from a pull parser positioned inside an
 * items element. Each item start tag is handed to a new TopicItem, which reads its own body. The
 * loop ends at the closing items tag, leaving the parser there for the caller.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 系统配置列表
 * 
 */
public class SystemTopicList implements XValue {
	/**
	 * Raw list holding TopicItem objects in document order; duplicates are kept, and nothing
	 * clears it between fromXML calls.
	 */
	public List items = new ArrayList();
	public String deleteTopics;
	public String disableTopics;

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
				if ("item".equals(nodeName)) {
					TopicItem item = new TopicItem();
					item.fromXML(xp);
					items.add(item);
				}
				currentNodeName = nodeName;
				break;
			case XmlPullParser.TEXT:
				if ("deleteTopics".equals(currentNodeName)) {
					deleteTopics = xp.getText();
				}
				if ("disableTopics".equals(currentNodeName)) {
					disableTopics = xp.getText();
				}
				break;
			case XmlPullParser.END_TAG:
				if ("items".equals(nodeName)) {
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
