/*
 * Describes one game entry, filled either through the constructor or by fromXML and read back
 * through getters; installed is set from outside, as GamePackage does. fromXML remembers the
 * latest start tag and stores the text that follows in the field of that name.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GameItem implements XValue{
	private String name = null;
	private String bundle = null;
	private String activity = null;
	private String url = null;
	private String icon = null;
	private String cat = null;
	
	/**
	 * Not part of the XML; stays false until GamePackage.genInstallation checks the device.
	 */
	public boolean installed= false;
	
	public GameItem() {}

	/**
	 * activity is not among the parameters and stays null unless fromXML sets it.
	 */
	public GameItem(String name, String url, String bundle, String icon, String cat) {
		this.name = name;
		this.bundle = bundle;
		this.url = url;
		this.icon = icon;
		this.cat = cat;
	}
	
	@Override
	public void fromXML(XmlPullParser xml) throws IOException, XmlPullParserException {
		boolean done = false;
		// last start tag; getName() is null for text events
		String tag = null;
		// Stops at the end of the cat element, so any fields arriving after cat are left in the
		// parser for the caller.
		while(!done) {
			int eventType = xml.next();
			String name = xml.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				tag = name;
				break;
			case XmlPullParser.TEXT:
				if("name".equals(tag)) {
					this.name = xml.getText();
				}else if("bundle".equals(tag)) {
					this.bundle = xml.getText();
				}else if("activity".equals(tag)) {
					this.activity = xml.getText();
				}else if("url".equals(tag)) {
					this.url = xml.getText();
				}else if("icon".equals(tag)) {
					this.icon = xml.getText();
				}else if("cat".equals(tag)) {
					this.cat = xml.getText();
				}
				break;
			case XmlPullParser.END_TAG:
				if("cat".equals(name)) {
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

	public String getActivity() {
		return activity;
	}

	public String getBundle() {
		return bundle;
	}

	public String getCat() {
		return cat;
	}

	public String getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
