/*
 * Parses a topic list response. Each item element becomes a TopicItem that reads its own content,
 * and the text of dir, deleteTopics and disableTopics is stored according to the last start tag
 * seen. The loop ends at the closing items tag, so elements after it are left for the caller.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.network.FetchDirection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IntentTopicList implements XValue {

	public List<TopicItem> items = new ArrayList<TopicItem>();
	public String deleteTopics;
	public String disableTopics;
	public FetchDirection dir;

	@Override
	public void fromXML(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String tag = null;
		boolean end = false;
		while (!end) {
			int et = parser.next();
			String name = parser.getName();
			switch (et) {
			case XmlPullParser.START_TAG:
				if ("item".equals(name)) {
					TopicItem item = new TopicItem();
					item.fromXML(parser);
					items.add(item);
				}
				tag = name;
				break;
			case XmlPullParser.TEXT:
				if ("dir".equals(tag)) {
					// FetchDirection.valueOf needs the text to match a constant name exactly;
					// otherwise it throws IllegalArgumentException and parsing stops.
					dir = FetchDirection.valueOf(parser.getText());
				}
				if ("deleteTopics".equals(tag)) {
					deleteTopics = parser.getText();
				}
				if ("disableTopics".equals(tag)) {
					disableTopics = parser.getText();
				}
				break;
			case XmlPullParser.END_TAG:
				if ("items".equals(name)) {
					end = true;
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public String toXML() {
		return null;
	}

}
