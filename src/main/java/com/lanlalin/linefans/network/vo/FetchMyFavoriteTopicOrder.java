/*
 * Carries a topic id ordering: toXML joins currrentTopicList with ';' into mergeStr and sends it
 * as one element, returning an empty string when the list is null or empty.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FetchMyFavoriteTopicOrder implements XValue {
	public String mergeStr = ""; //topicid排序
	public List currrentTopicList = new ArrayList();
	
	@Override
	public void fromXML(XmlPullParser xmlPullParser) {

	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();

		if (currrentTopicList != null && currrentTopicList.size() > 0) {
			mergeStr = StringUtils.join(";", currrentTopicList);
			sb.append(String.format("<mergeStr>%s</mergeStr>", mergeStr));	
		}		
		return sb.toString();
	}

}
