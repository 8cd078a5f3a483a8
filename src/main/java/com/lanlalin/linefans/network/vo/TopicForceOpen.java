/*
 * Names a topic or a chat channel to open by id, built either through the two-argument constructor
 * or from XML. fromXML stops at the closing id tag, so a type element must come before id to be
 * read. Without these elements, type keeps topic and id keeps -1.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 专门强制开启的话题
 * 
 */
public class TopicForceOpen implements XValue {
	public enum OpenType {
		topic, chatChanel,
	}

	private OpenType type = OpenType.topic;

	/**
	 * -1 until it is set by the constructor, setId or an id element.
	 */
	private long id = -1;

	public TopicForceOpen() {
	}

	public TopicForceOpen(OpenType type, long id) {
		super();
		this.type = type;
		this.id = id;
	}

	@Override
	public void fromXML(XmlPullParser xp) throws IOException, XmlPullParserException {
		int eventType;
		String currentNodeName = null;
		boolean done = false;

		while (!done) {
			eventType = xp.next();
			String nodeName = xp.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				currentNodeName = nodeName;
				break;
			case XmlPullParser.TEXT:
				if ("id".equals(currentNodeName)) {
					id = Long.parseLong(xp.getText());
				}
				if ("type".equals(currentNodeName)) {
					// valueOf accepts only the exact text topic or chatChanel and throws
					// IllegalArgumentException for any other text.
					type = OpenType.valueOf(xp.getText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("id".equals(nodeName)) {
					done = true;
				}
				break;
			}
		}
	}

	public long getId() {
		return id;
	}

	public OpenType getType() {
		return type;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setType(OpenType type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "TopicForceOpen [type=" + type + ", id=" + id + "]";
	}

	@Override
	public String toXML() {
		return null;
	}
}
