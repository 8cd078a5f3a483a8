/*
 * Serializes a posted topic into a run of sibling XML elements with no wrapping root, for a caller
 * to embed. Text, coordinates, place description and typeface id are written on every call. bg and
 * stanza are written only when non-empty, and baseSubject and schoolTagColor only when they differ
 * from the -1 they start with. Text values pass through escapeXml first; numbers are written with
 * String.valueOf.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class TweetTopic implements XValue {
	private String content = null;
	public double longitude;
	public double latitude;
	public String placeDesc;
	public int typeFaceId;
	private String bg = null;
	private String stanza = null;
	/**
	 * -1 marks unset: toXML skips the element, so a real value of -1 can never be sent.
	 */
	private long baseSubject = -1;
	private int schoolTagColor = -1;

	@Override
	public String toXML() {
		StringBuilder xml = new StringBuilder();
		// String.valueOf keeps escapeXml's non-null rule: an unset content is written as the text
		// null instead of throwing, and placeDesc below works the same way.
		xml.append(String.format("<content>%s</content>",
				escapeXml(String.valueOf(content))));
		// Coordinates are always written, e.g. 31.2 gives <longitude>31.2</longitude> and an unset
		// field gives 0.0.
		xml.append(String.format("<longitude>%s</longitude>",
				String.valueOf(longitude)));
		xml.append(String.format("<latitude>%s</latitude>",
				String.valueOf(latitude)));
		xml.append(String.format("<placeDesc>%s</placeDesc>",
				escapeXml(String.valueOf(placeDesc))));
		xml.append(String.format("<typeFaceId>%s</typeFaceId>",
				String.valueOf(typeFaceId)));
		// Both null and an empty string leave the element out entirely.
		if (bg != null && bg.length() > 0) {
			xml.append(String.format("<bg>%s</bg>", escapeXml(bg)));
		}
		if (stanza != null && stanza.length() > 0) {
			xml.append(String.format("<stanza>%s</stanza>", escapeXml(stanza)));
		}

		if (baseSubject != -1) {
			xml.append(String.format("<baseSubject>%s</baseSubject>",
					String.valueOf(baseSubject)));
		}
		// Written as a decimal int, e.g. 0xFF0000 becomes
		// <schoolTagColor>16711680</schoolTagColor>.
		if (schoolTagColor != -1) {
			xml.append(String.format("<schoolTagColor>%s</schoolTagColor>",
					String.valueOf(schoolTagColor)));
		}

		return xml.toString();
	}

	/**
	 * Escapes the five XML special characters, e.g. a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
	 * value must not be null.
	 */
	private static String escapeXml(String value) {
		// The capacity is only a starting size; the builder grows when an entity replaces a
		// character.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void fromXML(XmlPullParser xpp) {

	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getPlaceDesc() {
		return placeDesc;
	}

	public void setPlaceDesc(String placeDesc) {
		this.placeDesc = placeDesc;
	}

	public int getTypeFaceId() {
		return typeFaceId;
	}

	public void setTypeFaceId(int typeFaceId) {
		this.typeFaceId = typeFaceId;
	}

	public String getBg() {
		return bg;
	}

	public void setBg(String bg) {
		this.bg = bg;
	}

	public String getStanza() {
		return stanza;
	}

	public void setStanza(String stanza) {
		this.stanza = stanza;
	}

	public long getBaseSubject() {
		return baseSubject;
	}

	public void setBaseSubject(long baseSubject) {
		this.baseSubject = baseSubject;
	}

	public void setSchoolTagColor(int schoolTagColor) {
		this.schoolTagColor = schoolTagColor;
	}

}
