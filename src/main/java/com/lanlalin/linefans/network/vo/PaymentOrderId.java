/*
 * Reads a payment response holding a pay code and an order id from XML, storing each element's
 * text according to the last start tag seen.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PaymentOrderId implements XValue {

    public String payCode = null;
    public String orderId = null;
    
	@Override
	public void fromXML(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String lastTag = null;
		boolean loop = true;
		while (loop) {
			int et = parser.next();
			String name = parser.getName();
			switch (et) {
			case XmlPullParser.START_TAG:
				lastTag = name;
				break;
			case XmlPullParser.TEXT:
				if("payCode".equals(lastTag)){
					payCode = parser.getText();
				} else if ("orderId".equals(lastTag)) {
					orderId = parser.getText();
				}
				break;
			case XmlPullParser.END_TAG:
				// Reading stops at the closing orderId tag, so a payCode element placed after
				// orderId would be left unread and payCode would stay null.
				if("orderId".equals(name)){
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


}
