/*
 * Gathers several value objects of mixed types in one list, either passed in by the constructor
 * and addVO or read from a combine element. For each vo element, fromXML builds the class named by
 * its clz attribute inside this package with its no-argument constructor. The new object then
 * reads its own contents from the shared parser. Any failure clears the whole list and stops
 * parsing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 组合xml vo
 *	<combine>
 *	<vo clz="VlineImageId"> <imgId>98</imgId> </vo>
 *	<vo clz="PengChat"> ... </vo>
 *	</combine>
 *
 */
public class PengCombined implements XValue {

	private List voList = new ArrayList();
	public PengCombined(){
		
	}
	/**
	 * Adds the given objects in argument order.
	 */
	public PengCombined(XValue ...vos){
		for(XValue v : vos){
			this.voList.add(v);
		}
	}
	public void addVO(XValue vo){
		this.voList.add(vo);
	}
	@Override
	public void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException {

		boolean end = false;
		while (!end) {
			int event = xpp.next();
			String tn = xpp.getName();

			switch (event) {
			case XmlPullParser.START_TAG:
				if ("vo".equals(tn)) {
					Class cls = null ;
					try {
						// For example, clz="PengChat" gives
						// com.lanlalin.linefans.network.vo.PengChat; the class must implement
						// XValue and have a public no-argument constructor.
						String clzName = String.format("%s.%s", "com.lanlalin.linefans.network.vo", xpp.getAttributeValue(null, "clz"));
						cls = Class.forName(clzName);
						XValue vo = (XValue)cls.getConstructor().newInstance();
						vo.fromXML(xpp);
						this.voList.add(vo);
					} catch (Exception e) {
						e.printStackTrace();
						Logger.errorFormat("错误，解释组合包 。。。 ");
						// Clearing drops the objects already read, so a caller sees either the
						// full set or an empty list.
						this.voList.clear();
						end = true ;
						// This break only leaves the switch; setting end is what stops the loop.
						break ;
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if ("combine".equals(tn)) {
					end = true;
				}
				break;

			}// end switch
		}// end while
		
	}

	@Override
	public String toXML() {
		return null;
	}
	public List getVoList() {
		return voList;
	}

}
