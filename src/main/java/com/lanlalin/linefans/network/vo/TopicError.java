/*
 * Holds an error reported for a topic request: a type enum, a numeric etag and a message text,
 * filled by fromXML. Parsing records the last start tag name and assigns the text that follows it.
 * It ends at the closing text tag so the enclosing iq parsing can continue from there, which means
 * type and etag must come before text.
 */
package com.lanlalin.linefans.network.vo;

import android.util.Log;

import com.lanlalin.linefans.image.Logger;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 话题的错误信息
 * 
 */
public class TopicError implements XValue {
	public enum Type {
		tcancel, tcontinue, tmodify, tauth, twait,
	};

	private Type type;
	/**
	 * Stays -1 when no etag element was read.
	 */
	private int etag = -1;
	private String text = null;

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
				if ("type".equals(currentNodeName)) {
					// valueOf throws IllegalArgumentException for a name outside the enum, and
					// parseInt below throws NumberFormatException for non-numeric etag text.
					type = Type.valueOf(xp.getText());
				} else if ("etag".equals(currentNodeName)) {
					etag = Integer.parseInt(xp.getText());
				} else if ("text".equals(currentNodeName)) {
					text = xp.getText();
				}
				Logger.log("TopicError Default", nodeName);
				break;
			case XmlPullParser.END_TAG:
				if ("text".equals(nodeName)) {
					done = true;
					Log.i("MI", "TopicError VO对象解释完成，跳返继续iq包的解释...");
				}

				break;
			default:
				Logger.log("TopicError Default", nodeName);
				break;
			}
		}
	}

	public int getEtag() {
		return etag;
	}

	public String getText() {
		return text;
	}

	public Type getType() {
		return type;
	}

	public void setEtag(int etag) {
		this.etag = etag;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setType(Type type) {
		this.type = type;
	}

	@Override
	public String toXML() {
		return null;
	}
}
