/*
 * Holds a version check answer read from server XML: a versionOp code alongside the three Version
 * constants, a url, the new version code and name, and a description. fromXML fills the fields,
 * and getters and setters expose them.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengmiVersion implements XValue {

	/**
	 * Possible versionOp values; nothing in this class checks a parsed value against them.
	 */
	public static final int Version_OK = 0;
	public static final int Version_Optional_Update = 1;
	public static final int Version_Force_Update = 2;
	
	
	private int versionOp;
	private String url;
	private int newVersionCode;
	private String newVersionName;
	private String versionDesc;

	public int getVersionOp() {
		return versionOp;
	}

	public String getUrl() {
		return url;
	}

	public int getNewVersionCode() {
		return newVersionCode;
	}

	public String getNewVersionName() {
		return newVersionName;
	}

	public void setVersionOp(int versionOp) {
		this.versionOp = versionOp;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setNewVersionCode(int newVersionCode) {
		this.newVersionCode = newVersionCode;
	}

	public void setNewVersionName(String newVersionName) {
		this.newVersionName = newVersionName;
	}


	/**
	 * Reading ends at the closing newVersionName tag, so versionOp, url, newVersionCode and
	 * versionDesc are captured only when they come before it. versionOp and newVersionCode use
	 * parseInt and throw NumberFormatException on non-numeric text. String fields stay null when
	 * their element is absent.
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
				if("newVersionName".equals(curTag)) {
					isPullout = true;
				}
				break;
			case XmlPullParser.TEXT:
				if("versionOp".equals(tagName)) {
					versionOp = Integer.parseInt(parser.getText());
				} else if("url".equals(tagName)) {
					url = parser.getText();
				} else if("newVersionCode".equals(tagName)) {
					newVersionCode = Integer.parseInt(parser.getText());
				} else if("versionDesc".equals(tagName)) {
					this.versionDesc = parser.getText();
				} else if("newVersionName".equals(tagName)) {
					this.newVersionName = parser.getText();
				}
				break;
			}
		}
		
	}

	@Override
	public String toXML() {
		return null;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public String getVersionDesc() {
		return versionDesc;
	}
}
