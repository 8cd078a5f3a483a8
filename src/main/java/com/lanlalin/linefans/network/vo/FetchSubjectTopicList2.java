/*
 * Paging request for topics under one subject: toXML writes subjectId and the direction first,
 * then the ids from jointIDs_split_to_list joined with ';' if any, then the minTime/maxTime
 * bounds, all as text.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FetchSubjectTopicList2 implements XValue {
	public enum FetchDirection {
		up,
		down,
		both
	}

	/**
	 * This -1 default and the -1 time bounds are sent unchanged if the caller sets nothing.
	 */
	public long subjectId = -1;
	public FetchDirection dir = FetchDirection.both; // 默认为both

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
		sb.append(String.format("<subjectId>%s</subjectId>", String.valueOf(subjectId)));
		sb.append(String.format("<dir>%s</dir>", String.valueOf(dir)));

		if (jointIDs_split_to_list.size() > 0) {
			jointIDs = JidUtils.join(jointIDs_split_to_list, ";");
		}else {
			// Resetting to null means only the list decides whether jointIDs is sent.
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
