/*
 * Contract for payloads written as XML fragments by toXML and filled from a pull parser by
 * fromXML.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public interface XValue {

	public abstract String toXML();

	public abstract void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException;

}
