/*
 * Builds the payload for sending a topic chat message. Channel id, topic id, receiver, content and
 * voice length are always written. Bubble id and relative evaluation floor are added only when
 * they differ from -1. fromXML reads nothing.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class SendTopicChat implements XValue {
	/**
	 * Marks that there is no channel. As the default it is still written, giving
	 * <chanelId>-1</chanelId>.
	 */
	public static final long EmptyChanelId = -1;
	
	public long chanelId = EmptyChanelId;
	
	public long topicId;
	
	public String receiver;
	public String content = null;
	public int voiceleng = 0;
	public int bubbleId = -1;
	public int relativeEvalFloor = -1;

	@Override
	public void fromXML(XmlPullParser xpp) {

	}

	@Override
	public String toXML() {
		StringBuilder sb = new StringBuilder();
		
		sb.append(String.format("<chanelId>%d</chanelId>", chanelId));
		sb.append(String.format("<topicId>%d</topicId>", topicId));
		sb
				.append(String.format("<receiver>%s</receiver>", escapeXml(receiver)));
		sb.append(String.format("<content>%s</content>", escapeXml(content)));
		sb.append(String.format("<voiceleng>%d</voiceleng>", voiceleng));
		// -1 means unset, so bubbleId 3 writes <bubbleId>3</bubbleId> while -1 writes nothing.
		if (bubbleId != -1) {
			sb.append(String.format("<bubbleId>%d</bubbleId>", bubbleId));
		}
		if (relativeEvalFloor != -1) {
			sb.append(String.format("<relativeEvalFloor>%d</relativeEvalFloor>", relativeEvalFloor));
		}

		return sb.toString();
	}

	private static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&apos;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}
}
