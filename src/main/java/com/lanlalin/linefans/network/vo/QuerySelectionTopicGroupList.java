/*
 * Writes a request for selected topic groups from a list of ids and an optional info string; it
 * parses nothing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class QuerySelectionTopicGroupList implements XValue {

	//组以";"分隔
	public String ids = "";

	/**
	 * Source of the ids; toXML recomputes the ids string from this list on every call.
	 */
	public List ids_split_to_list = new ArrayList();
	
	public String info = null;
	
	@Override
	public void fromXML(XmlPullParser parser) {
	}

	@Override
	public String toXML() {
		StringBuilder temp = new StringBuilder();
		{
			
			// A non-empty list is joined through JidUtils.join with ";". An empty list sets ids to
			// null, so no ids element is written and any value assigned to ids directly is
			// replaced.
			if(ids_split_to_list.size()>0) {
				ids = JidUtils.join(ids_split_to_list,";");
			} else {
				ids = null;
			}
			
			if(JidUtils.isEmpty(ids) == false) {
				temp.append(String.format("<ids>%s</ids>", escapeXml(ids)));
			}
			
			// info is written only when JidUtils.isEmpty reports it as non-empty.
			if(JidUtils.isEmpty(info) == false) {
				temp.append(String.format("<info>%s</info>", escapeXml(info)));
			}
			
		}
		return temp.toString();
	}

	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

}
