/*
 * Parses a page of school topics: the fetch direction, ';'-separated lists of deleted and disabled
 * topic ids, and the topic items. Each item is read by a new TopicItem that is handed the parser
 * at its item tag. Parsing ends at the closing items tag, so the other fields must come before it.
 * toXML returns null.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SchoolTopicList implements XValue {
	/**
	 * The text must match up, down or both exactly, or valueOf throws IllegalArgumentException.
	 */
	public enum FetchDirection {
		up, down, both
	};

	/**
	 * Stays at both when the response has no dir element.
	 */
	public FetchDirection dir = FetchDirection.both;
	public String deleteTopics = "";
	public List deleteTopics_split_to_list = new ArrayList();
	public String disableTopics = "";
	public List disableTopics_split_to_list = new ArrayList();
	public List items = new ArrayList();

	@Override
	public void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException {
		boolean endtag = false;
		String tagName = null;

		while (!endtag) {
			switch (xpp.next()) {
			case XmlPullParser.START_TAG:
				tagName = xpp.getName();
				if ("item".equals(tagName)) {
					TopicItem t = new TopicItem();
					t.fromXML(xpp);
					items.add(t);
				}
				continue;
			case XmlPullParser.END_TAG:
				if ("items".equals(xpp.getName())) {
					endtag = true;
				}
				continue;
			case XmlPullParser.TEXT:
				if ("dir".equals(tagName)) {
					dir = FetchDirection.valueOf(xpp.getText());
				} else if ("deleteTopics".equals(tagName)) {
					deleteTopics = xpp.getText();
					if (!JidUtils.isEmpty(deleteTopics)) {
						// Example: "12;15" adds 12 and 15 as strings. Text that JidUtils.isEmpty
						// accepts adds nothing, and the list keeps any earlier entries.
						String[] deleteTopics_split_array = deleteTopics
								.split(";");
						for (int i = 0; i < deleteTopics_split_array.length; i++) {
							deleteTopics_split_to_list
									.add(deleteTopics_split_array[i]);
						}
					}
				} else if ("disableTopics".equals(tagName)) {
					disableTopics = xpp.getText();
					if (!JidUtils.isEmpty(disableTopics)) {
						String[] disableTopics_split_array = disableTopics
								.split(";");
						for (int i = 0; i < disableTopics_split_array.length; i++) {
							disableTopics_split_to_list
									.add(disableTopics_split_array[i]);
						}
					}
				}
				continue;
			}
		}
	}

	@Override
	public String toXML() {
		return null;
	}
}
