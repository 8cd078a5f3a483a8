/*
 * Reads the text of a blackList element from a pull parser, keeping both the raw string and its
 * semicolon-separated entries in public fields.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UserBlackList implements XValue {
	public String blackList = "";
	public List<String> blackList_split_to_list = new ArrayList<String>();

	@Override
	public String toXML() {
		return null;
	}

	@Override
	public void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException {
		// Remembers the latest start tag so each TEXT event can be tied to its element.
		String nodeName = null;

		boolean exit = false;
		while (!exit) {
			int eventType = xpp.next();
			String localName;
			switch (eventType) {
			case XmlPullParser.START_TAG:
				nodeName = xpp.getName();
				break;
			case XmlPullParser.TEXT:
				if ("blackList".equals(nodeName)) {
					blackList = xpp.getText();
					if (!JidUtils.isEmpty(blackList)) {
						// split drops only trailing empties: a;b;;c yields a, b, an empty entry
						// and c. Entries are appended to the list without clearing it, so a second
						// parse adds to the first.
						String[] listArray = blackList.split(";");
						for (String string : listArray) {
							blackList_split_to_list.add(string);
						}
					}

				}
				break;
			case XmlPullParser.END_TAG:
				localName = xpp.getName();
				if ("blackList".equals(localName)) {
					exit = true;
				}
				break;
			}
		}
	}

}
