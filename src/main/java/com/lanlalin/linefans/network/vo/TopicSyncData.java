/*
 * Reads the TopicSync result: whether the topic exists and, when an item element is present, the
 * TopicItem parsed from it by its own fromXML.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 根据ID同步某条主题的 TopicSync APi返回数据实体对象 
 */
public class TopicSyncData implements XValue {

	public boolean existed = false;
	/**
	 * Stays null when the response holds no item element.
	 */
	public TopicItem item = null;
	
	@Override
	public void fromXML(XmlPullParser xmlParser) throws IOException,
			XmlPullParserException {
		boolean isEnd = false;
		String tagName = null;
		// 最近一个开始标签的名称，TEXT事件时getName()为空
		String currentTag = null;

		while (!isEnd) {
			int type = xmlParser.next();
			tagName = xmlParser.getName();
			switch (type) {
			case XmlPullParser.END_TAG:
				// The loop ends at the closing existed tag, so an item element placed after
				// existed is not read here.
				if ("existed".equals(tagName)) isEnd = true;
				break;

			case XmlPullParser.START_TAG:
				if ("item".equals(tagName)) {
					item = new TopicItem();
					item.fromXML(xmlParser);
				}
				currentTag = tagName;
				break;

			case XmlPullParser.TEXT:
				if ("existed".equals(currentTag)) {
					existed = Boolean.parseBoolean(xmlParser.getText());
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
