/*
 * Represents one message notice read from XML: the event kind, time, comment text, who triggered
 * it, and the topic id and background. fromXML stores text according to the last start tag and
 * stops at the closing topicBg tag, so fields placed after topicBg are not read. equals and
 * hashCode use only event, time and topicId. Two notices that share those three values therefore
 * count as one in sets and maps, even if other fields differ.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MsgTips implements XValue {
	
	/**
	 * Returned by getCategory. Only someone_zan_your_topic maps to Category_Zan; every other
	 * event, including a null event and someone_zan100_your_eval, maps to Category_Eval.
	 */
	public static final byte Category_Zan = 0;
	public static final byte Category_Eval = 1;
	public static enum EventType {
		someone_zan_your_topic,		//有人赞了我的新鲜事
		someone_evaluate_your_topic,//有人评论了我的新鲜事
		you_evaluate_someone_eval,	//评论，回复别人的评论
		someone_evaluate_your_eval,	//有人评论了我的评论
		someone_zan100_your_eval
	}
	
	public byte getCategory(){
		return event == EventType.someone_zan_your_topic? Category_Zan: Category_Eval; 
	}
	
	/**
	 * Not set by fromXML; it starts at 0.
	 */
	public byte clntStatus = 0;
	public EventType event;
	public long time = -1;
	public String contentOfEval = null;
	public String someone = null;
	public long topicId = -1;
	public String topicBg = null;
	
	public MsgTips() {
		
	}

	@Override
	public void fromXML(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String lastTag = null;
		boolean loop = true;
		while(loop){
			int et = parser.next();
			String tag = parser.getName();
			switch (et) {
			case XmlPullParser.START_TAG:
				lastTag = tag;
				break;
			case XmlPullParser.TEXT:
				if("event".equals(lastTag)){
					// EventType.valueOf throws IllegalArgumentException unless the text is exactly
					// one of the constant names.
					event = EventType.valueOf(parser.getText());
				} else if("time".equals(lastTag)){
					time = Long.parseLong(parser.getText());
				} else if("contentOfEval".equals(lastTag)){
					contentOfEval = parser.getText();
				} else if("someone".equals(lastTag)){
					someone = parser.getText();
				} else if("topicId".equals(lastTag)){
					topicId = Long.parseLong(parser.getText());
				} else if("topicBg".equals(lastTag)){
					topicBg = parser.getText();
				}
				break;
			case XmlPullParser.END_TAG:
				if("topicBg".equals(tag)){
					loop = false;
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public String toXML() {
		return null;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Starts from 1 and multiplies by 31 before adding each field; a null event adds 0.
		result = prime * result + ((event == null) ? 0 : event.hashCode());
		// Folds the 64-bit time into an int by XOR of its high and low halves; for example, time 1
		// gives 1.
		result = prime * result + (int) (time ^ (time >>> 32));
		result = prime * result + (int) (topicId ^ (topicId >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		boolean ret = true;
		if (this == obj){
			ret =  true;
		} else if (obj == null){
			ret = false;
		} else if (getClass() != obj.getClass()){
			ret = false;
		} else {
			MsgTips other = (MsgTips) obj;
			// Enum constants are compared by reference, which is enough because each constant has
			// a single instance.
			if (event != other.event){
				ret = false;
			} else if (time != other.time){
				ret =  false;
			} else if (topicId != other.topicId){
				ret =  false;
			}
		}
		return ret;
	}

	@Override
	public String toString() {
		return "MsgTips [clntStatus=" + clntStatus + ", event=" + event
				+ ", time=" + time + ", contentOfEval=" + contentOfEval
				+ ", someone=" + someone + ", topicId=" + topicId + ", topicBg="
				+ topicBg + "]";
	}

}
