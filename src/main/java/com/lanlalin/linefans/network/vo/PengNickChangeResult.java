/*
 * Reads the reply to a nickname change: a type code matching one of the four constants, an info
 * text and the nickname. Parsing stops at the closing nickname tag, so nickname must be the last
 * element.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengNickChangeResult implements XValue {

	public static final int type_sucess = 0 ;
	public static final int type_same = 1 ;
	public static final int type_modTimeLimit = 2 ;
	public static final int type_fail = 3 ;
	
	public int type ;	
	public String info ;
	public String nickname ;
	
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
				if ("nickname".equals(tn)) {
					end = true;
				}
				break;
			case XmlPullParser.TEXT:
				// 这里处理text值
				if ("type".equals(curTag)) {
					// Non-numeric text throws NumberFormatException out of fromXML.
					this.type = Integer.parseInt(xpp.getText());
				} else if ("info".equals(curTag)) {
					this.info = xpp.getText();
				} else if ("nickname".equals(curTag)) {
					this.nickname = xpp.getText();
				}	
				break;
			}// end switch
		}// end while
	}

	@Override
	public String toXML() {
		return null ;
	}

}
