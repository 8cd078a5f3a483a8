/*
 * Reads the answer to whether a target is on the user's blacklist: the target name and a status
 * enum. Parsing stops at the closing errorCode tag, so a target element must come before errorCode
 * to be read.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 对象是否是用户黑名单的结果
 * 
 */
public class TargetIsBlackResult implements XValue {

	public String target = null;

	public enum ErrorCode {
		yes, no, target_not_existed, system_error,
	};

	/**
	 * Stays no when the reply carries no errorCode text; text outside the enum names makes valueOf
	 * throw IllegalArgumentException.
	 */
	public ErrorCode errorCode = ErrorCode.no;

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
				if ("target".equals(currentNodeName)) {
					target = xp.getText();
				}
				if ("errorCode".equals(currentNodeName)) {
					errorCode = ErrorCode.valueOf(xp.getText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("errorCode".equals(nodeName)) {
					done = true;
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
