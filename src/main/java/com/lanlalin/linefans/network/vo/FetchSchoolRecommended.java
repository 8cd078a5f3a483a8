/*
 * Request for recommended tags with no parameters: toXML always returns an empty string and
 * fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

/**
 * 返回推荐标签
 */
public class FetchSchoolRecommended implements XValue {

	@Override
	public void fromXML(XmlPullParser xml) {
		
	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();
		return sb.toString();
	}

}
