/*
 * Parses a school search response. It stores the keyword and the raw schools string, then splits
 * that string on ';' into a list. The loop stops at the closing schools tag, so keyword must come
 * before it.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SchoolSearchResult implements XValue {

	public String keyword = null;
	public String schools = "";
	public List schools_split_to_list = new ArrayList();

	@Override
	public void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException {
		boolean endtag = false;
		String tagName = null;

		while (!endtag) {
			switch (xpp.next()) {
			case XmlPullParser.START_TAG:
				tagName = xpp.getName();
				continue;
			case XmlPullParser.END_TAG:
				if ("schools".equals(xpp.getName())) {
					endtag = true;
				}
				continue;
			case XmlPullParser.TEXT:
				if ("keyword".equals(tagName)) {
					keyword = xpp.getText();
				} else if ("schools".equals(tagName)) {
					schools = xpp.getText();

					if (!JidUtils.isEmpty(schools)) {
						// String.split drops trailing empty entries: "A;B;" gives A and B, while
						// ";A" keeps a leading empty entry. Entries are appended to the existing
						// list, which is not cleared first.
						String[] schools_split_array = schools.split(";");
						for (int i = 0; i < schools_split_array.length; i++) {
							schools_split_to_list.add(schools_split_array[i]);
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
