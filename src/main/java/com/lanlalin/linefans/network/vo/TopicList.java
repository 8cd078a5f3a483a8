/*
 * Reads one page of topics from an XML pull parser. The remain text is stored directly, and each
 * item start tag creates a TopicItem that fills itself from the shared parser before this loop
 * resumes. Parsing ends at the closing items tag.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@Deprecated
public class TopicList implements XValue {
	/** 翻页标志 */
	public String remain = "";

	/** TopicItem列表 */
	public List items = new ArrayList();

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
				if ("items".equals(tagName)) isEnd = true;
				break;

			case XmlPullParser.START_TAG:
				if ("item".equals(tagName)) {
					TopicItem titem = new TopicItem();
					titem.fromXML(xmlParser);
					// Items are appended in document order.
					this.items.add(titem);
				}
				currentTag = tagName;
				break;

			case XmlPullParser.TEXT:
				if ("remain".equals(currentTag))
					this.remain = xmlParser.getText();
				else if ("items".equals(currentTag))
				{ }
				break;
			}
		}
	}

	@Override
	public String toXML() {
		return null;
	}

}
