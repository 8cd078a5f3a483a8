/*
 * Reads a page of icon packages from XML: a main cover name, a semicolon-separated gallery string,
 * and a list of IconPackage entries. Each entry is parsed by IconPackage.fromXML when its package
 * start tag is met. Reading ends at the closing packages tag.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IconPageInfo implements XValue {
	
	private String mainCover = null; 
	private String gallery = null;
	/**
	 * Filled from the gallery text by splitting on semicolons; for example, a.png;b.png gives two
	 * entries.
	 */
	public List galleryList = new ArrayList();
	private List packages = new ArrayList();

	@Override
	public void fromXML(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String tag  = null;
		boolean loop = true;
		while(loop) {
			int et = parser.next();
			String name = parser.getName();
			switch (et) {
			case XmlPullParser.START_TAG:
				// IconPackage.fromXML returns only after its own closing icons tag, so that
				// package's content is consumed here.
				if("package".equals(name)) {
					IconPackage pkg = new IconPackage();
					pkg.fromXML(parser);
					packages.add(pkg);
				}
				tag = name;
				break;
			case XmlPullParser.TEXT:
				if(!"packages".equals(tag) && "mainCover".equals(tag)) {
					mainCover = parser.getText();
				} else if(!"packages".equals(tag) && "gallery".equals(tag)){
					gallery = parser.getText();
					// When StringUtils.isEmpty reports the text empty, the list is left unchanged.
					// Each gallery element appends to earlier entries rather than replacing them.
					if(!StringUtils.isEmpty(gallery)){
						String tmp[] = gallery.split(";");
						for(String str : tmp){
							galleryList.add(str);
						}
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if("packages".equals(name)) {
					loop = false;
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public String toXML() {
		return null;
	}

	public String getMainCover() {
		return mainCover;
	}

	public List getPackages() {
		return packages;
	}
	
	public void setMainCover(String mainCover) {
		this.mainCover = mainCover;
	}

	/**
	 * Replaces the list reference, so the list filled by fromXML is no longer held.
	 */
	public void setPackages(List packages) {
		this.packages = packages;
	}
	

}
