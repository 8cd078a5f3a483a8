/*
 * Reads a page of topic groups from an XML pull parser. The remain text is stored directly, and
 * each item start tag creates a TopicGroupItem that parses itself from the same parser before this
 * loop continues. Parsing ends at the closing items tag.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TopicGroupList implements XValue {
	/**
	 * Stays null if no remain element is read.
	 */
	public String remain = null;
	/**
	 * Holds TopicGroupItem objects in document order.
	 */
	public List items = new ArrayList();
	
	
	
	
	@Override
	public void fromXML(XmlPullParser xmlParser) throws IOException, XmlPullParserException {
		boolean isEnd = false;
        String tagName=null;
        // 最近一个开始标签的名称，TEXT事件时getName()为空
        String currentTag = null;

        while(!isEnd) 
        {
        	int type = xmlParser.next();
        	tagName = xmlParser.getName();
        	switch (type) {
        		case XmlPullParser.END_TAG:
        			if ("items".equals(tagName))
        				isEnd = true;
        			break;

        		case XmlPullParser.START_TAG:
        			if ("item".equals(tagName))
        			{
        				TopicGroupItem titem = new TopicGroupItem();
    					titem.fromXML(xmlParser);
    					this.items.add(titem);
        			}
        			// This is recorded after the nested parse, so text up to the next start tag is
        			// attributed to item and ignored.
        			currentTag = tagName;
        			break;

        		case XmlPullParser.TEXT:
        			if ("remain".equals(currentTag))
        				this.remain = xmlParser.getText();
        			else if ("items".equals(currentTag))
        			{
        				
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
