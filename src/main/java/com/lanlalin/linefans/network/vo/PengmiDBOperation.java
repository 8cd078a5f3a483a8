/*
 * Holds one database instruction read from a server XML reply: an operation code that can be
 * compared with the three OpType constants, and an SQL string. fromXML fills both fields; nothing
 * here runs the instruction.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengmiDBOperation implements XValue {
	
	public static final int OpType_DropAllTable = 0;
	public static final int OpType_ClearAllTopic = 1;
	public static final int OpType_SqlUpdate = 2;
	
	private int opType;
	private String sql;
	
	
	
	public int getOpType() {
		return opType;
	}
	public String getSql() {
		return sql;
	}
	public void setOpType(int opType) {
		this.opType = opType;
	}
	public void setSql(String sql) {
		this.sql = sql;
	}
	
	
	/**
	 * Stops at the closing sql tag, so opType is read only when it comes before sql. A non-numeric
	 * opType throws NumberFormatException.
	 */
	@Override
	public void fromXML(XmlPullParser parser)
	throws IOException, XmlPullParserException {
		boolean isPullout = false;
		String tagName = null;
		while(!isPullout) {
			int pullType = parser.next();
			String curTag = parser.getName();
			switch (pullType) {
			case XmlPullParser.START_TAG:
				tagName = curTag;
				break;
			case XmlPullParser.END_TAG:
				if("sql".equals(curTag)) {
					isPullout = true;
				}
				break;
			case XmlPullParser.TEXT:
				if("opType".equals(tagName)) {
					opType = Integer.parseInt(parser.getText());
				} else if("sql".equals(tagName)) {
					sql = parser.getText();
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
