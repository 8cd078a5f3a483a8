/*
 * Holds a location result parsed from XML: original and converted coordinates, a success flag and
 * address parts. fromXML remembers the last start tag and converts each following text event into
 * the field of that name, stopping at the end of street_number.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IOSBDLocation implements XValue {

	public double originalLongitude = 0;
	public double originalLatitude = 0;
	public boolean success = false;
	public double bdLongitude = 0;
	public double bdLatitude = 0;
	public String province = null;
	public String city = null;
	public int cityCode = 0;
	public String district = null;
	public String street = null;
	public String street_number = null;
	
	@Override
	public void fromXML(XmlPullParser xml) throws IOException, XmlPullParserException {
		boolean done = false;
		// last start tag; getName() is null for text events
		String tag = null;
		while(!done) {
			int eventType = xml.next();
			String name = xml.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				tag = name;
				break;
			case XmlPullParser.TEXT:
				if("originalLongitude".equals(tag)) {
					// Double.parseDouble throws NumberFormatException on non-numeric text, as
					// Integer.parseInt does for cityCode, and the exception propagates out of
					// fromXML.
					this.originalLongitude = Double.parseDouble(xml.getText());
				}else if("originalLatitude".equals(tag)) {
					this.originalLatitude = Double.parseDouble(xml.getText());
				}else if("success".equals(tag)) {
					// Boolean.valueOf yields true only for the text true, ignoring case, so any
					// other value sets false.
					this.success = Boolean.valueOf(xml.getText());
				}else if("bdLongitude".equals(tag)) {
					this.bdLongitude = Double.parseDouble(xml.getText());
				}else if("bdLatitude".equals(tag)) {
					this.bdLatitude = Double.parseDouble(xml.getText());
				}else if("province".equals(tag)) {
					this.province = xml.getText();
				}else if("city".equals(tag)) {
					this.city = xml.getText();
				}else if("cityCode".equals(tag)) {
					this.cityCode = Integer.parseInt(xml.getText());
				}else if("district".equals(tag)) {
					this.district = xml.getText();
				}else if("street".equals(tag)) {
					this.street = xml.getText();
				}else if("street_number".equals(tag)) {
					this.street_number = xml.getText();
				}
				break;
			case XmlPullParser.END_TAG:	
				// street_number must be the last child; fields after it are not read by this
				// method.
				if("street_number".equals(name)) {
					done = true;
				}
				break;
			}
		}
	}

	@Override
	public String toXML() {
		return null;
	}

}
