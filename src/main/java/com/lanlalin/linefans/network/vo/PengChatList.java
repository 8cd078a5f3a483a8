/*
 * Reads a list of chat channels plus a count. Each chanel start tag is handed to a new
 * PengChanelChat, which reads its own contents from the same parser before being appended. Parsing
 * ends at the closing cntOfList tag, so the count must follow the channels.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengChatList implements XValue {

	public int cntOfList = 0 ;
	/**
	 * Holds only the PengChanelChat objects added by fromXML, in document order.
	 */
	public List chanels = new ArrayList(); // PengChanelChat
	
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
				if ("chanel".equals(tn)) {
					PengChanelChat chanel = new PengChanelChat();
					// The nested object moves the shared parser through the chanel subtree, so
					// this loop picks up again after it.
					chanel.fromXML(xpp);
					this.chanels.add(chanel);
				}
				curTag = tn ;
				break ;
			case XmlPullParser.END_TAG:
				if("cntOfList".equals(tn)){
					end = true ;
				}
				break ;
			case XmlPullParser.TEXT:
				// 这里处理text值
				if ("chanels".equals(curTag)) {
				} else if("cntOfList".equals(curTag)){
					cntOfList = Integer.parseInt(xpp.getText());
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
