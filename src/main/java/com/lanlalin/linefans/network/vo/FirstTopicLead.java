package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FirstTopicLead implements XValue {
	
	public TopicItem item = null;
	

	@Override
	public void fromXML(XmlPullParser xml) throws IOException, XmlPullParserException {
		boolean done = false;
		int depth = xml.getDepth();
		// Reads until an end tag named "item", or the end of the enclosing element or document.
		// item stays null unless an item start tag comes first, and TopicItem.fromXML then fills it.
		while(!done) {
			int eventType = xml.next();
			String name = xml.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if("item".equals(name)) {
					item = new TopicItem();
					item.fromXML(xml);
				}
				break;
			case XmlPullParser.END_TAG:
			case XmlPullParser.TEXT:
				if("item".equals(name) || (eventType == XmlPullParser.END_TAG && xml.getDepth() <= depth)) {
					done = true;
				}
				break;
			case XmlPullParser.END_DOCUMENT:
				done = true;
				break;
			}
			
		}
		
	}

	@Override
	public String toXML() {
		return null;
	}

	
}
