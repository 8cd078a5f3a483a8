/*
 * Request parameters for fetching topics the user published, written as the joined
 * currrentTopicList (only when non-empty) followed by fromTopic.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FetchMyPublishTopic implements XValue {
	public List currrentTopicList = new ArrayList();
	private String currentTopics;  //用;分割。
	/**
	 * Always sent, so an unset value goes out as <fromTopic>0</fromTopic>.
	 */
	public long fromTopic;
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
