/*
 * Holds one icon package read from XML: its id, type code, cover and high-quality icon names,
 * display name, coin price, valid time and the icons it contains. fromXML walks the parser events
 * and remembers the last start tag, so the text that follows lands in the matching field. Each
 * nested icon element is handed to a new IconItem, which reads its own content before it is
 * appended. Reading stops at the closing icons tag, so fields whose elements come after that tag
 * are not read.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IconPackage implements XValue {
	
	/**
	 * Codes for the type field; fromXML stores whatever byte the XML holds, so other values are
	 * kept as they are.
	 */
	public static final byte type_free = 0;
	public static final byte type_vip = 1;
	public static final byte type_coinBuy = 2;
	private int id;
	private byte type;
	private String cover;
	private String highQualityIcon;
	private String name;
	private int priceInCoin = 0;
	/**
	 * Stays -1 when no validTime element is read.
	 */
	private long validTime = -1;
	/**
	 * Raw list of IconItem objects in document order; getIconFileNameAtIndex casts entries back to
	 * IconItem.
	 */
	private List icons = new ArrayList();
	
	public IconPackage() {
		
	}
	
	public IconPackage(int id, byte type, String cover,
			String highQualityIcon, String name, int priceInCoin, long validTime) {
		super();
		this.id = id;
		this.type = type;
		this.cover = cover;
		this.highQualityIcon = highQualityIcon;
		this.name = name;
		this.priceInCoin = priceInCoin;
		this.validTime = validTime;
	}
	
	
	
	public void addIcon(IconItem iconItem){
		icons.add(iconItem);
	}
	

	@Override
	public void fromXML(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String tag = null;
		boolean loop = true;
		while(loop) {
			// This local type hides the field, which is why the type element is written through
			// this.type below.
			int type = parser.next();
			// getName gives no tag name for text events, so the remembered start tag decides where
			// the text goes.
			String name = parser.getName();
			switch (type) {
			case XmlPullParser.START_TAG:
				// IconItem.fromXML consumes the nested icon content; tag then becomes icon, which
				// matches none of the text branches.
				if("icon".equals(name)) {
					IconItem item = new IconItem();
					item.fromXML(parser);					
					icons.add(item);
				}
				
				tag = name;
				break;
			case XmlPullParser.TEXT:
				if("id".equals(tag)) {
					// parseInt throws NumberFormatException on non-numeric text; nothing here
					// catches it, so the whole parse stops.
					id = Integer.parseInt(parser.getText());
				} else if("type".equals(tag)) {
					this.type = Byte.parseByte(parser.getText());
				} else if("cover".equals(tag)) {
					cover = parser.getText();
				} else if("highQualityIcon".equals(tag)) {
					highQualityIcon = parser.getText();
				} else if("name".equals(tag)) {
					this.name = parser.getText();
				} else if("priceInCoin".equals(tag)) {
					priceInCoin = Integer.parseInt(parser.getText());
				} else if("validTime".equals(tag)) {
					validTime = Long.parseLong(parser.getText());
				}
				break;
			case XmlPullParser.END_TAG:
				if("icons".equals(name)) {
					loop = false;
				}
				break;
				
			default:
				break;
			}
		}
		System.out.println();
	}

	@Override
	public String toXML() {
		return null;
	}

	public String getCover() {
		return cover;
	}

	public String getHighQualityIcon() {
		return highQualityIcon;
	}

	/**
	 * Returns null instead of throwing when index is outside 0 to size-1; for example, index 3 on
	 * a package with 3 icons gives null.
	 */
	public IconItem getIconFileNameAtIndex(int index){
		IconItem res = null;
		if (index >= 0 && index < getIconSize()) {
			res = (IconItem) icons.get(index);
		}
		return res;
	}

	public int getIconSize() {
		return icons.size();
	}

	/**
	 * Returns the live list, so changes made by the caller change this package.
	 */
	public List getIcons() {
		return icons;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPriceInCoin() {
		return priceInCoin;
	}

	public byte getType() {
		return type;
	}

	public long getValidTime() {
		return validTime;
	}
	
	
	
}
