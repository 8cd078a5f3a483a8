/*
 * Reads one page of the users who gave a zan to a topic. It takes the topic id, the from and to
 * bounds, and a semicolon-separated nick list from the zaners element. Parsing ends at the closing
 * zaners tag, so that element must come last.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TopicZanPage implements XValue {
	private long topicId;
	private int from;
	private int to; 
	/**
	 * Stays null until a zaners text event is read.
	 */
	private ArrayList zaners;
	public int getFrom() {
		return from;
	}
	public int getTo() {
		return to;
	}
	public long getTopicId() {
		return topicId;
	}
	public ArrayList getZaners() {
		return zaners;
	}
	public void setFrom(int from) {
		this.from = from;
	}
	public void setTo(int to) {
		this.to = to;
	}
	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}
	public void setZaners(ArrayList zaners) {
		this.zaners = zaners;
	}
	
	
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
        			if ("zaners".equals(tagName))
        				isEnd = true;
        			break;
 
        		case XmlPullParser.START_TAG:
        			currentTag = tagName;
        			break;

        		case XmlPullParser.TEXT:
        			if ("topicId".equals(currentTag)) {
        				this.setTopicId(Long.parseLong(xmlParser.getText()));
					} else if ("from".equals(currentTag)) {
						this.from = Integer.parseInt(xmlParser.getText());
					} else if ("to".equals(currentTag)) {
						this.to = Integer.parseInt(xmlParser.getText());
					} else if ("zaners".equals(currentTag)) {
						// Each zaners text event replaces any earlier list with a new one.
						this.zaners = new ArrayList();
						String szNicks = xmlParser.getText();
						// For example, "a;b;c" gives three entries. String.split drops trailing
						// empty parts, so "a;b;" gives two entries, and an empty string would give
						// one empty entry.
						String[] aNicks = szNicks.split(";");
						for (String n : aNicks) {
							zaners.add(n);
						}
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
