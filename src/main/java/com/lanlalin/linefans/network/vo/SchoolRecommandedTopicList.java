/*
 * Parses recommended topics into two lists. Each handsomeBoyTopic or prettyGirlTopic start tag
 * hands the parser to a new TopicItem, which reads from that point, and the item is appended to
 * its list. The loop ends at the closing prettyGirlTopics tag. toXML returns null.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SchoolRecommandedTopicList implements XValue {

	public List handsomeBoyTopics = new ArrayList();
	public List prettyGirlTopics = new ArrayList();

	@Override
	public void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException {
		boolean endtag = false;
		String tagName = null;

		while (!endtag) {
			switch (xpp.next()) {
			case XmlPullParser.START_TAG:
				tagName = xpp.getName();
				if ("handsomeBoyTopic".equals(tagName)) {
					TopicItem handsomeBoyTopic = new TopicItem();
					handsomeBoyTopic.fromXML(xpp);
					handsomeBoyTopics.add(handsomeBoyTopic);
				}
				if ("prettyGirlTopic".equals(tagName)) {
					TopicItem prettyGirlTopic = new TopicItem();
					prettyGirlTopic.fromXML(xpp);
					prettyGirlTopics.add(prettyGirlTopic);
				}
				continue;
			case XmlPullParser.END_TAG:
				// prettyGirlTopics must close last, because elements after it are not read.
				if ("prettyGirlTopics".equals(xpp.getName())) {
					endtag = true;
				}
				continue;
			case XmlPullParser.TEXT:
				// Text found directly inside either container tag is ignored.
				if ("handsomeBoyTopics".equals(tagName)) {
				} else if ("prettyGirlTopics".equals(tagName)) {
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
