/*
 * Pairs an icon file name with its display sequence, filled by the constructor, the setters or
 * fromXML, and orders icons by file name through compareTo. fromXML sends text to the field named
 * by the last start tag and stops at the end of showCharsquence.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IconItem implements XValue, Comparable{
	private String file = null;
	private String showCharsquence = null;
	
	public IconItem() {}

	public IconItem(String file, String showCharsquence) {
		this.file = file;
		this.showCharsquence = showCharsquence;
	}
	
	@Override
	public int compareTo(Object opj) {
		int order = 0;
		if(opj instanceof IconItem) {
			IconItem item = (IconItem)opj;
			// Both items need a non-null file, since this call dereferences this.file and
			// String.compareTo dereferences the argument.
			order = file.compareTo(item.file);
			
		}
		return order;
	}

	@Override
	public void fromXML(XmlPullParser xml) throws IOException, XmlPullParserException {
		boolean done = false;
		// last start tag; getName() is null for text events
		String tag = null;
		while(!done) {
			int eventType = xml.next();
			String name = xml.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				tag = name;
				break;
			case XmlPullParser.TEXT:
				if("file".equals(tag)) {
					this.file = xml.getText();
				}else if("showCharsquence".equals(tag)) {
					this.showCharsquence = xml.getText();
				}
				break;
			case XmlPullParser.END_TAG:	
				if("showCharsquence".equals(name)) {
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

	public String getFile() {
		return file;
	}

	public String getShowCharsquence() {
		return showCharsquence;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public void setShowCharsquence(String showCharsquence) {
		this.showCharsquence = showCharsquence;
	}

}
