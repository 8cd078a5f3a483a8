/*
 * Carries one zan notification for a topic: the topic id, the user's nick and whether the zan was
 * cancelled. fromXML reads these values from flat child elements, keyed by the last start tag
 * seen. Parsing stops at the closing nick tag.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TopicZanPush implements XValue {
	private long topicId;
	private String nick;
	/**
	 * Defaults to false, and fromXML sets it back to false before every parse.
	 */
	private boolean cancel = false;
	
	
	public String getNick() {
		return nick;
	}

	public long getTopicId() {
		return topicId;
	}
	
	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
	
	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}
	
	@Override
	public void fromXML(XmlPullParser xmlParser) throws IOException, XmlPullParserException {
		boolean isEnd = false;
        String tagName=null;
        // 最近一个开始标签的名称，TEXT事件时getName()为空
        String currentTag = null;
        //解析前重置cancel为默认值
        cancel = false;
        while(!isEnd) 
        {
        	int type = xmlParser.next();
        	tagName = xmlParser.getName();
        	switch (type) {
        		case XmlPullParser.END_TAG:
        			// Because the loop ends at </nick>, a cancel element placed after nick is not
        			// read and cancel stays false.
        			if ("nick".equals(tagName))
        				isEnd = true;
        			break;
 
        		case XmlPullParser.START_TAG:
        			currentTag = tagName;
        			break;

        		case XmlPullParser.TEXT:
        			if ("topicId".equals(currentTag)) {
        				// Malformed topic id text throws NumberFormatException and ends the parse.
        				this.setTopicId(Long.parseLong(xmlParser.getText()));
					} else if ("nick".equals(currentTag)) {
						this.nick = xmlParser.getText();
					} else if ("cancel".equals(currentTag)) {
						// Any text other than a case-insensitive "true" yields false.
						this.cancel = Boolean.parseBoolean(xmlParser.getText());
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
