/*
 * Writes the client's current subject id as one clientCurrentSubject element. The default -1, used
 * when no id is set, gives <clientCurrentSubject>-1</clientCurrentSubject>.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class QueryCurrentSubject implements XValue {

	public long clientCurrentSubject = -1;

	@Override
	public void fromXML(XmlPullParser parser) {
	}

	@Override
	public String toXML() {
		StringBuilder temp = new StringBuilder();
		{
			temp.append(String.format(
					"<clientCurrentSubject>%s</clientCurrentSubject>"
					, String.valueOf(clientCurrentSubject)
					));
		}
		return temp.toString();
	}

}
