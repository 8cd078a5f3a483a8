/*
 * Request parameters for fetching the user's favourite topics: toXML emits the already-held topic
 * ids when there are any, followed by the fromTopic number.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FetchMyFavoriteTopic implements XValue {

	public long fromTopic = 0;
	
	/**
	 * Private and only written by toXML, so the list is the sole way to supply these ids.
	 */
	private String currentTopics;  //用;分割。
	public List currrentTopicList = new ArrayList();  //如果使用内置list则不需要在意分割处理
	@Override
	public void fromXML(XmlPullParser xmlPullParser) {

	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();
		if (currrentTopicList != null && currrentTopicList.size() > 0) {
			currentTopics = StringUtils.join(";", currrentTopicList);
			sb.append(String.format("<currentTopics>%s</currentTopics>", currentTopics));	
		}		
		sb.append(String.format("<fromTopic>%d</fromTopic>", fromTopic));
		return sb.toString();
	}

}
