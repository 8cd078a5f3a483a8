/*
 * Parses a list of message notices. Each tipse element is read by MsgTips.fromXML and added to
 * tipses, and the deleteTipsTopicIds text is kept both raw and split on semicolons. Reading ends
 * at the closing deleteTipsTopicIds tag, so that element must follow the notices.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MsgTipsList implements XValue {
	
	public List tipses = new ArrayList();
	/**
	 * Stays the empty string when no deleteTipsTopicIds text is read.
	 */
	public String deleteTipsTopicIds = "";
	public List deleteTipsTopicIds_split_to_list = new ArrayList();
	
	
	public MsgTipsList() {
		
	}

	@Override
	public void fromXML(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String tag = null;
		boolean loop = true;
		while(loop){
			int et = parser.next();
			String name = parser.getName();
			switch (et) {
			case XmlPullParser.START_TAG:
				if("tipse".equals(name)){
					MsgTips tips = new MsgTips();
					tips.fromXML(parser);
					tipses.add(tips);
				}
				tag = name;
				break;
			case XmlPullParser.TEXT:
				if(!"tipses".equals(tag) && "deleteTipsTopicIds".equals(tag)){
					deleteTipsTopicIds = parser.getText();
					// Empty text adds nothing. Text such as 12;34 adds the strings 12 and 34 to
					// the list, without parsing them as numbers.
					if(!JidUtils.isEmpty(deleteTipsTopicIds)){
						String tmp[] = deleteTipsTopicIds.split(";");
						for(String str : tmp){
							deleteTipsTopicIds_split_to_list.add(str);
						}
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if("deleteTipsTopicIds".equals(name)){
					loop = false;
				}
			default:
				break;
			}
		}
	}

	@Override
	public String toXML() {
		return null;
	}

}
