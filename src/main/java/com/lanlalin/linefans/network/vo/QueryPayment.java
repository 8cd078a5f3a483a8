/*
 * Carries a payment record to the server as XML elements. It can be filled field by field or
 * copied from a PaymentRecord, and it parses nothing.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.model.PaymentRecord;

import org.xmlpull.v1.XmlPullParser;

public class QueryPayment implements XValue {

	public String username = null;
	public long payTime ;
	public String orderID = null;
	public String paycode = null;
	public String leftday = null;
	public String tradeID = null;
	public String ordertype = null;
	
	
	
	public QueryPayment() {
	}
	
	/**
	 * Copies the seven record fields one to one, e.g. orderId into orderID. A null record throws
	 * NullPointerException.
	 */
	public QueryPayment(PaymentRecord record) {
		username = record.username;
		payTime = record.payTime;
		orderID = record.orderId;
		paycode = record.payCode;
		leftday = record.leftDay;
		tradeID = record.tradeId;
		ordertype = record.orderType;
	}
	
	@Override
	public void fromXML(XmlPullParser parser) {
	}

	/**
	 * username and payTime are always written, with username as the text null when unset. Each
	 * other field is added only when non-null, in fixed order. For example, username u, payTime 5
	 * and only tradeID t give <username>u</username><payTime>5</payTime><tradeID>t</tradeID>.
	 */
	@Override
	public String toXML() {
		StringBuilder temp = new StringBuilder();
		{
			temp.append(String.format("<username>%s</username>", escapeXml(username)));
			temp.append(String.format("<payTime>%d</payTime>", payTime));
			if(orderID != null) {
				temp.append(String.format("<orderID>%s</orderID>", escapeXml(orderID)));
			}
			if(paycode != null) {
				temp.append(String.format("<paycode>%s</paycode>", escapeXml(paycode)));
			}
			if(leftday != null) {
				temp.append(String.format("<leftday>%s</leftday>", escapeXml(leftday)));
			}
			if(tradeID != null) {
				temp.append(String.format("<tradeID>%s</tradeID>", escapeXml(tradeID)));
			}
			if(ordertype != null) {
				temp.append(String.format("<ordertype>%s</ordertype>", escapeXml(ordertype)));
			}
		}
		return temp.toString();
	}

	/**
	 * Entity escaping of &, <, >, double and single quotes; null passes through as null.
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
