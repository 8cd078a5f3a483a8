package com.lanlalin.linefans.image;

import java.util.Collection;
import java.util.Iterator;

/**
 * Text helpers. encode keeps characters outside the BMP (emoji), which a 3-byte UTF-8 store
 * cannot hold, as "&#xHEX;" references; decode turns them back. Plain text passes both unchanged.
 * The send-side helpers (sanitize, formatContent, toMessageText) end with encode, the read-side
 * ones (decode, d, normalizeText) start with decode.
 */
public class StringUtils {

	public static String escapeForXML(String text) {
		return org.jivesoftware.smack.util.StringUtils.escapeForXML(text);
	}

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/** Joins the items' String.valueOf with sep, for example 3;2;1. */
	public static String join(String sep, Collection items) {
		StringBuilder sb = new StringBuilder();
		for (Iterator it = items.iterator(); it.hasNext();) {
			sb.append(String.valueOf(it.next()));
			if (it.hasNext())
				sb.append(sep);
		}
		return sb.toString();
	}

	public static String encode(String text) {
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length();) {
			int cp = text.codePointAt(i);
			if (Character.isSupplementaryCodePoint(cp))
				sb.append("&#x").append(Integer.toHexString(cp).toUpperCase()).append(';');
			else
				sb.append((char) cp);
			i += Character.charCount(cp);
		}
		return sb.toString();
	}

	public static String decode(String text) {
		if (text == null || text.indexOf("&#x") < 0)
			return text;
		StringBuilder sb = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			int start = text.indexOf("&#x", i);
			int end = start < 0 ? -1 : text.indexOf(';', start);
			if (start < 0 || end < 0) {
				sb.append(text, i, text.length());
				break;
			}
			sb.append(text, i, start);
			try {
				sb.appendCodePoint(Integer.parseInt(text.substring(start + 3, end), 16));
			} catch (IllegalArgumentException e) {
				sb.append(text, start, end + 1);
			}
			i = end + 1;
		}
		return sb.toString();
	}

	public static String d(String text) {
		return decode(text);
	}

	public static String normalizeText(String text) {
		return text == null ? null : decode(text).trim();
	}

	/** Drops control characters other than line breaks, trims and encodes. */
	public static String sanitize(String text) {
		return text == null ? null : encode(text.replaceAll("[\\p{Cntrl}&&[^\\n]]", "").trim());
	}

	/** Trims, keeps at most one empty line between paragraphs and encodes. */
	public static String formatContent(String text) {
		return text == null ? null : encode(text.trim().replaceAll("\\n{3,}", "\n\n"));
	}

	public static String toMessageText(String text) {
		return text == null ? null : encode(text.trim());
	}
}
