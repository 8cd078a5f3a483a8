/*
 * Reads one topic group from an XML pull parser, taking the group id and avatar settings from
 * element text. Each topicItem or topicGroupEval start tag hands the shared parser to a new
 * TopicItem or TopicEvaluaterItem, whose own fromXML consumes that child before this loop resumes.
 * Parsing stops only at the closing topicGroupEvals tag, so anything after that element is left to
 * the caller.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TopicGroupInfo implements XValue {
	/**
	 * The -1 id and the avatar defaults of 1 stay in place when the matching elements are absent.
	 */
	public long topicGroupId = -1;
	public int avatar = 1;
	public int avatarBgColorId = 1;
	
	public List topicItems = new ArrayList();
	public List topicGroupEvals = new ArrayList();	
		
	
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
        			if ("topicGroupEvals".equals(tagName))
        				isEnd = true;
        			break;

        		case XmlPullParser.START_TAG:
        			// The nested fromXML advances the same parser through the child's content, so
        			// the child's own elements never reach this switch.
        			if ("topicItem".equals(tagName))
        			{
    					TopicItem titem = new TopicItem();
    					titem.fromXML(xmlParser);
    					this.topicItems.add(titem);
        			}
        			if ("topicGroupEval".equals(tagName))
        			{
        				TopicEvaluaterItem titem = new TopicEvaluaterItem();
    					titem.fromXML(xmlParser);
    					this.topicGroupEvals.add(titem);
        			}
        			// This is set after the nested parse returns, so text up to the next start tag
        			// is attributed to topicItem or topicGroupEval and matches no field below.
        			currentTag = tagName;
        			break;

        		case XmlPullParser.TEXT:
        			if ("topicGroupId".equals(currentTag))
        				this.topicGroupId = Long.parseLong(xmlParser.getText());
        			else if ("avatar".equals(currentTag))
        				this.avatar = Integer.parseInt(xmlParser.getText());
        			else if ("avatarBgColorId".equals(currentTag))
        				this.avatarBgColorId = Integer.parseInt(xmlParser.getText());
        			else if ("topicItems".equals(currentTag))
					{
        			}
        			else if ("topicGroupEvals".equals(currentTag))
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
