/*
 * Holds an update to one topic: its content and background, the zan and cmd counts, the current
 * user's two flags and a deleted marker. fromXML fills these fields from flat child elements,
 * keyed by the last start tag seen. Every field has a getter. bg, content and deleted have no
 * setters, so fromXML is their only writer in this class.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TopicValueUpdate implements XValue {
	private long topicId;
	private String content;
	private String bg;
	private int zanCnt;
	private int cmdCnt;
	private boolean myCmdDone;
	private boolean myZanDone;
	/** 是否已经被删除，默认否 */
	private boolean deleted = false;

	public String getBg() {
		return bg;
	}

	public int getCmdCnt() {
		return cmdCnt;
	}

	public String getContent() {
		return content;
	}

	public long getTopicId() {
		return topicId;
	}

	public int getZanCnt() {
		return zanCnt;
	}
	public boolean isDeleted() {
		return deleted;
	}
	public boolean isMyCmdDone() {
		return myCmdDone;
	}

	public boolean isMyZanDone() {
		return myZanDone;
	}

	public void setCmdCnt(int cmdCnt) {
		this.cmdCnt = cmdCnt;
	}

	public void setMyCmdDone(boolean myCmdDone) {
		this.myCmdDone = myCmdDone;
	}

	public void setMyZanDone(boolean myZanDone) {
		this.myZanDone = myZanDone;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public void setZanCnt(int zanCnt) {
		this.zanCnt = zanCnt;
	}

	@Override
	public void fromXML(XmlPullParser xmlParser) throws IOException,
			XmlPullParserException {
		boolean isEnd = false;
		String tagName = null;
		// 最近一个开始标签的名称，TEXT事件时getName()为空
		String currentTag = null;

		while (!isEnd) {
			int type = xmlParser.next();
			tagName = xmlParser.getName();
			switch (type) {
			case XmlPullParser.END_TAG:
				// Parsing stops at the closing myZanDone tag, so elements such as deleted or bg
				// must come before it to be read. A field with no element keeps its default or
				// earlier value.
				if ("myZanDone".equals(tagName))
					isEnd = true;
				break;

			case XmlPullParser.START_TAG:
				currentTag = tagName;
				break;

			case XmlPullParser.TEXT:
				// topicId is written through its setter while the other fields are assigned
				// directly; the setter only stores the value, so the effect is the same.
				if ("topicId".equals(currentTag)) {
					this.setTopicId(Long.parseLong(xmlParser.getText()));
				} else if ("bg".equals(currentTag)) {
					this.bg = xmlParser.getText();
				} else if ("content".equals(currentTag)) {
					this.content = xmlParser.getText();
				} else if ("deleted".equals(currentTag)) {
					// Any text other than a case-insensitive "true" yields false.
					this.deleted = Boolean.parseBoolean(xmlParser.getText());
				} else if ("zanCnt".equals(currentTag)) {
					this.zanCnt = Integer.parseInt(xmlParser.getText());
				} else if ("cmdCnt".equals(currentTag)) {
					this.cmdCnt = Integer.parseInt(xmlParser.getText());
				} else if ("myCmdDone".equals(currentTag)) {
					this.myCmdDone = Boolean.parseBoolean(xmlParser.getText());
				} else if ("myZanDone".equals(currentTag)) {
					this.myZanDone = Boolean.parseBoolean(xmlParser.getText());
				}
				break;
			}
		}
	}


	@Override
	public String toXML() {
		return null;
	}

}
