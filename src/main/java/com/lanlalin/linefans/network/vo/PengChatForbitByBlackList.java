/*
 * Reads a notice that a chat was blocked by a blacklist, with receiver, topicId, chanelId and msg.
 * Parsing stops at the closing msg tag, so msg must be the last element. topicId and chanelId stay
 * -1 when the XML does not carry them.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengChatForbitByBlackList implements XValue {
	public String receiver = null;
	public long topicId = -1 ;
	public long chanelId = -1 ;
	public String msg = null;
	
	@Override
	public void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException {

		boolean end = false;
		String curTag = null;
		while (!end) {
			int event = xpp.next();
			String tn = xpp.getName();

			switch (event) {
			case XmlPullParser.START_TAG:

				curTag = tn;
				break;
			case XmlPullParser.END_TAG:
				if ("msg".equals(tn)) {
					end = true;
				}
				break;
			case XmlPullParser.TEXT:
				// 这里处理text值
				if ("receiver".equals(curTag)) {
					this.receiver = xpp.getText();
				} else if ("topicId".equals(curTag)) {
					// Non-numeric text throws NumberFormatException out of fromXML.
					this.topicId = Long.parseLong(xpp.getText());
				} else if ("chanelId".equals(curTag)) {
					this.chanelId = Long.parseLong(xpp.getText());
				}else if ("msg".equals(curTag)) {
					this.msg = xpp.getText();
				}	
				break;
			}// end switch
		}// end while
	}
	
	@Override
	public String toXML() {
		return null;
	}

}
