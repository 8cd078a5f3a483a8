/*
 * Holds one chat message read from XML. fromXML reads id, content, sender, senderVipLevel,
 * bubbleId, relativeEvalFloor, time and voiceleng until the closing time tag. Content is stored
 * raw, and getContent decodes it through StringUtils.decode on each call. compareTo orders
 * messages by time. equals and hashCode cover bubbleId, cid, content, hasRead, id, sender,
 * senderVipLevel and time, but not voiceleng or relativeEvalFloor.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengChat implements XValue ,Comparable{

	/**
	 * fromXML never sets cid, yet equals and hashCode compare it, so two parsed messages differ
	 * only if the caller gives them different values.
	 */
	public long cid;
	public long id;
	/**
	 * Held undecoded: getOriginalContent returns it as is, and getContent decodes it.
	 */
	private String content = null;
	public String sender = null;
	public int senderVipLevel ;
	/**
	 * Stays -1 unless the XML carries a bubbleId; relativeEvalFloor uses the same default.
	 */
	public int bubbleId = -1 ;
	public long time;
	public int voiceleng ;
	/**
	 * Not parsed, so every message read by fromXML starts as read.
	 */
	public boolean hasRead = true ;
	public int relativeEvalFloor = -1;

	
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
				// Parsing ends at the closing time tag, so any element placed after time is left
				// in the stream unread.
				if ("time".equals(tn)) {
					end = true;
				}
				break;
			case XmlPullParser.TEXT:
				// 这里处理text值
				if ("id".equals(curTag)) {
					this.id = Long.parseLong(xpp.getText());
				} else if ("content".equals(curTag)) {
					this.content = xpp.getText();
				} else if ("sender".equals(curTag)) {
					this.sender = xpp.getText();
				} else if("senderVipLevel".equals(curTag)){
					this.senderVipLevel = Integer.parseInt(xpp.getText());
				} else if("bubbleId".equals(curTag)){
					this.bubbleId = Integer.parseInt(xpp.getText());
				}
				else if("relativeEvalFloor".equals(curTag)){
					this.relativeEvalFloor = Integer.parseInt(xpp.getText());
				}else if("time".equals(curTag)){
					this.time = Long.parseLong(xpp.getText());
				}else if("voiceleng".equals(curTag)){
					this.voiceleng = Integer.parseInt(xpp.getText());
				}
				break;
			}// end switch
		}// end while
	}

	@Override
	public String toXML() {
		return null;
	}

	public String getContent() {
		// Decodes on every call, so repeated calls repeat the work.
		return StringUtils.decode(content);
	}

	public String getOriginalContent() {
		return this.content;
	}

	/**
	 * Ascending by time; for example, time 100 against 200 gives a negative result, so the older
	 * message sorts first.
	 */
	public int compareTo(PengChat o) {
		return new Long(time).compareTo( new Long(o.time) );
	}

	@Override
	public int compareTo(Object o) {
		// Casts without checking, so a non-PengChat argument throws ClassCastException.
		return compareTo((PengChat)o);
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bubbleId;
		result = prime * result + (int) (cid ^ (cid >>> 32));
		result = prime * result + ((content == null) ? 0 : content.hashCode());
		result = prime * result + (hasRead ? 1231 : 1237);
		result = prime * result + (int) (id ^ (id >>> 32));
		result = prime * result + ((sender == null) ? 0 : sender.hashCode());
		result = prime * result + senderVipLevel;
		result = prime * result + (int) (time ^ (time >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PengChat other = (PengChat) obj;
		if (bubbleId != other.bubbleId)
			return false;
		if (cid != other.cid)
			return false;
		if (content == null) {
			if (other.content != null)
				return false;
		} else if (!content.equals(other.content))
			return false;
		if (hasRead != other.hasRead)
			return false;
		if (id != other.id)
			return false;
		if (sender == null) {
			if (other.sender != null)
				return false;
		} else if (!sender.equals(other.sender))
			return false;
		if (senderVipLevel != other.senderVipLevel)
			return false;
		if (time != other.time)
			return false;
		return true;
	}

}
