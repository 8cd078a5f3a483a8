/*
 * Parses a keyword search result. Item elements go to items and hot elements go to hotLists, each
 * read by TopicItem.fromXML, while keyword, dir, deleteTopics and disableTopics come from the text
 * after their start tags. Reading continues until the closing hotLists tag, so both lists and the
 * plain fields must come before it.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.network.FetchDirection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class KeywordTopicList implements XValue {

	public String keyword;
	public List<TopicItem> items = new ArrayList<TopicItem>();
	public List<TopicItem> hotLists = new ArrayList<TopicItem>();
	public FetchDirection dir;
	public String deleteTopics;
	public String disableTopics;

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
				// A name can match only one of item and hot. Once TopicItem returns, tag becomes
				// item or hot, and no text branch uses either.
				if ("hot".equals(name)) {
					TopicItem item = new TopicItem();
					item.fromXML(parser);
					hotLists.add(item);
				}

				tag = name;
				break;
			case XmlPullParser.TEXT:
				if ("keyword".equals(tag)) {
					keyword = parser.getText();
				}
				if ("dir".equals(tag)) {
					// valueOf throws IllegalArgumentException unless the text is exactly a
					// FetchDirection constant name.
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
				if ("hotLists".equals(name)) {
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
