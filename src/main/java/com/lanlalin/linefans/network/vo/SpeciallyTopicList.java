/*
 * Parses a list of special topics. A TopicItem entry starts at each item tag. dir, deleteTopics
 * and disableTopics are stored from their text, the last two as raw strings that are not split.
 * Reading stops at the closing items tag.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.network.FetchDirection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SpeciallyTopicList implements XValue {

	public String deleteTopics;
	public String disableTopics;

	public FetchDirection dir;

	/**
	 * fromXML does not assign id, image, name or number.
	 */
	public int id;

	public String image;

	public String name;

	public int number;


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
					// Uses the shared FetchDirection type, not a nested enum.
					dir = FetchDirection.valueOf(xpp.getText());
				}
				if ("deleteTopics".equals(tagName)) {
					deleteTopics = xpp.getText();
				}
				if ("disableTopics".equals(tagName)) {
					disableTopics = xpp.getText();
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
