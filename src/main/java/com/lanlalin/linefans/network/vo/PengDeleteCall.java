/*
 * Describes a delete request, either of a topic or of a chat channel as the type constants name,
 * with a target and an optional remain value. The object can be built by the constructor or read
 * by fromXML. fromXML ends at the closing remain tag, so remain must be the last element.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengDeleteCall implements XValue {

	public static final int type_topic = 0 ;
	public static final int type_chatChanel = 1 ;
	
	private int type ;	
	private String target ;
	private String remain ;
	
	/**
	 * The public no-argument constructor lets PengCombined create this class by reflection.
	 */
	public PengDeleteCall(){}
	
	public PengDeleteCall(int type , String target , String remain){
		this.type = type ;
		this.target = target ;
		this.remain = remain ;
	}
	
	@Override
	public void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException {

		boolean end = false;
		String curTag = null;
		while (!end) {
			int event = xpp.next();
			String tn = xpp.getName();
			switch (event) {
			case XmlPullParser.START_TAG:
				curTag = tn;
				break;
			case XmlPullParser.END_TAG:
				if ("remain".equals(tn)) {
					end = true;
				}
				break;
			case XmlPullParser.TEXT:
				// 这里处理text值
				if ("type".equals(curTag)) {
					this.type = Integer.parseInt(xpp.getText());
				} else if ("target".equals(curTag)) {
					this.target = xpp.getText();
				} else if ("remain".equals(curTag)) {
					this.remain = xpp.getText();
					// Whitespace-only text such as "  " becomes null. An empty remain element
					// produces no TEXT event, so remain keeps its earlier value.
					if(remain.trim().length()==0){
						remain = null ;
					}
				}	
				break;
			}// end switch
		}// end while
	}

	@Override
	public String toXML() {
		return null ;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getRemain() {
		return remain;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

}
