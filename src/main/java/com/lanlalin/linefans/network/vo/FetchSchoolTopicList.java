/*
 * Paging request for a topic list: toXML writes the direction, the ids from jointIDs_split_to_list
 * joined with ';' when there are any, and the minTime/maxTime bounds. It declares its own
 * FetchDirection enum, separate from the one in the network package.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FetchSchoolTopicList implements XValue {
	public enum FetchDirection {
		up,
		down,
		both
	}

	public FetchDirection dir = FetchDirection.both; //默认为both
	/**
	 * -1 is the default for both bounds and is sent as -1 when left unset.
	 */
	public long minTime = -1;
	public long maxTime = -1;

	public String jointIDs = "";
	public List jointIDs_split_to_list = new ArrayList();
	
	@Override
	public void fromXML(XmlPullParser xmlPullParser) {

	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("<dir>%s</dir>", String.valueOf(dir)));

		if (jointIDs_split_to_list.size() > 0) {
			jointIDs = JidUtils.join(jointIDs_split_to_list, ";");
		}else {
			jointIDs = null;
		}
		if (!JidUtils.isEmpty(jointIDs)) {
			sb.append(String.format("<jointIDs>%s</jointIDs>", jointIDs));
		}
		
		sb.append(String.format("<minTime>%s</minTime>", String.valueOf(minTime)));
		sb.append(String.format("<maxTime>%s</maxTime>", String.valueOf(maxTime)));
		return sb.toString();
	}

}
