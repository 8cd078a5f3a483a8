/*
 * Reads an ordering of topic ids from a single mergeStr element. The raw text is kept, and each
 * semicolon-separated part is parsed into a Long in favoriteTopics, in the same order. Reading
 * ends at the closing mergeStr tag.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyFavoriteTopicOrder implements XValue {

	public String mergeStr = "";
	public List favoriteTopics = new ArrayList();

	@Override
	public void fromXML(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String lastTag = null;
		boolean loop = true;
		while (loop) {
			int et = parser.next();
			String name = parser.getName();
			switch (et) {
			case XmlPullParser.START_TAG:
				lastTag = name;
				break;
			case XmlPullParser.TEXT:
				if ("mergeStr".equals(lastTag)) {
					mergeStr = parser.getText();
					// Blank text adds nothing, and 5;9 gives 5 then 9. An empty middle part, as in
					// 5;;9, makes parseLong throw NumberFormatException, while a trailing
					// semicolon is dropped by split.
					if (mergeStr.trim().length() > 0) {
						String tmps[] = mergeStr.split(";");
						for (String tmp : tmps) {
							long id = Long.parseLong(tmp);
							favoriteTopics.add(Long.valueOf(id));
						}
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if ("mergeStr".equals(name)) {
					loop = false;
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
