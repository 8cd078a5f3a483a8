/*
 * Fills one topic group entry from the flat child elements of an item element. Each text event is
 * stored in the field named by the most recent start tag, either converted with Long or Integer
 * parsing or kept as a string. Names that match no field are ignored. TopicGroupList calls fromXML
 * right after reading the item start tag and resumes its own loop once this returns.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TopicGroupItem implements XValue {
	/**
	 * The Long fields stay null when their elements are absent, so a missing id or time can be
	 * told apart from zero; the int fields simply stay 0.
	 */
	public Long id = null;
	public int avatar = 0;
	public int avatarBgColorId = 0;
	public String content = null;
	public Long lastUpdateTime = null;
	public Long publishTime = null;
	public String publisher = null;
	public String publisherNick = null;
	public String relevance = null;
	public int scope = 0;
	public int showPriority = 0;
	public String title = null;
	public String relativeUrl = null;
	
	public int bgColor = 0;
	public String bgIcon = null;
	
	
	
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
        		// The loop ends only at the closing bgIcon tag and leaves the parser on it, so
        		// bgIcon must be the last child; any element after it is read by the caller's loop
        		// instead.
        		case XmlPullParser.END_TAG:
        			if ("bgIcon".equals(tagName))
        				isEnd = true;
        			break;

        		case XmlPullParser.START_TAG:
        			// currentTag is not cleared at end tags, so text that follows a closing tag
        			// counts as that element's text; for example whitespace after </scope> would
        			// reach Integer.parseInt and throw NumberFormatException.
        			currentTag = tagName;
        			break;

        		case XmlPullParser.TEXT:
        			if ("id".equals(currentTag))
        				this.id = Long.parseLong(xmlParser.getText());
        			else if ("avatar".equals(currentTag))
        				this.avatar = Integer.parseInt(xmlParser.getText());
        			else if ("avatarBgColorId".equals(currentTag))
        				this.avatarBgColorId = Integer.parseInt(xmlParser.getText());
        			else if ("content".equals(currentTag))
        				this.content = xmlParser.getText();
        			else if ("lastUpdateTime".equals(currentTag))
        				this.lastUpdateTime = Long.parseLong(xmlParser.getText());
					else if ("publishTime".equals(currentTag))
						this.publishTime = Long.parseLong(xmlParser.getText());
					else if ("publisher".equals(currentTag))
						this.publisher = xmlParser.getText();
        			else if ("publisherNick".equals(currentTag))
        				this.publisherNick = xmlParser.getText();
        			else if ("relevance".equals(currentTag))
        				this.relevance = xmlParser.getText();
        			else if ("scope".equals(currentTag))
        				this.scope = Integer.parseInt(xmlParser.getText());
					else if ("showPriority".equals(currentTag))
						this.showPriority = Integer.parseInt(xmlParser.getText());
					else if ("title".equals(currentTag))
						this.title = xmlParser.getText();
        			else if ("relativeUrl".equals(currentTag))
        				this.relativeUrl = xmlParser.getText();
        			else if ("bgColor".equals(currentTag))
        				this.bgColor = Integer.parseInt(xmlParser.getText());
        			else if ("bgIcon".equals(currentTag))
        				this.bgIcon = xmlParser.getText();
        			break;
        	}
        }
	}

	@Override
	public String toXML() {
		return null;
	}

}
