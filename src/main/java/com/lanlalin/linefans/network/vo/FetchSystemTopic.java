/*
 * Request for system topics: toXML sends the held topic ids joined with ';' when the list is
 * non-empty, and otherwise returns an empty string.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FetchSystemTopic implements XValue {

	public List currrentTopicList = new ArrayList();
	/**
	 * Overwritten by toXML from the list; assigning it directly does not change the output.
	 */
	public String currentTopics;  //用;分割
	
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
		return sb.toString();
	}

}
