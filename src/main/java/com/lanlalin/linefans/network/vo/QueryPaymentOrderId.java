/*
 * Writes an order id request with optional chanelTag and payCode elements; it parses nothing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.util.JidUtils;

import org.xmlpull.v1.XmlPullParser;

public class QueryPaymentOrderId implements XValue {
	
	public String chanelTag = null;
	
	public String payCode = null;

	@Override
	public void fromXML(XmlPullParser parser) {
	}

	/**
	 * Each element is written only when JidUtils.isEmpty reports its value as non-empty, so with
	 * both fields unset the result is an empty string. With chanelTag c and payCode p it is
	 * <chanelTag>c</chanelTag><payCode>p</payCode>.
	 */
	@Override
	public String toXML() {
		StringBuilder temp = new StringBuilder();
		{
			if(JidUtils.isEmpty(chanelTag) == false) {
				temp.append(String.format(
						"<chanelTag>%s</chanelTag>",escapeXml(chanelTag)));
			}
			
			if(JidUtils.isEmpty(payCode) == false) {
				temp.append(String.format(
						"<payCode>%s</payCode>", escapeXml(payCode)));
			}
			
		}
		return temp.toString();
	}

	/**
	 * Turns &, <, >, double and single quotes into entities; null returns null.
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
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
