/*
 * Holds a payment reply read from an XmlPullParser stream. fromXML advances the parser, keeps the
 * name of the latest start tag, and copies the text under paymentType, paymentId, resultId and
 * tradeId into the public fields. It stops at the closing tradeId tag, so tradeId has to be the
 * last field of the reply. toXML returns null, so the object is only read in, never written out.
 */
package com.lanlalin.linefans.network.vo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PaymentResult implements XValue {

	public final static int result_success = 0 ;
	public final static int result_money_not_enough = 1 ;
	public final static int result_coin_not_enough = 2 ;
	public final static int result_already_buy = 3 ;
	public final static int result_not_allow_to_pay = 4 ;
	public final static int result_sys_error = 5 ;
	public final static int result_only_for_vip = 6 ;
	
	
	public int paymentType ;
	public int paymentId ;
	public int resultId ; // 0 success , 1 money not enough ,2 coin not enough , 3 already buy;
	/**
	 * Starts as an empty string, so tradeId is non-null even when the reply has no tradeId text.
	 */
	public String tradeId = "" ;
	
	@Override
	public void fromXML(XmlPullParser xpp) throws IOException,
			XmlPullParserException {
		boolean end = false ;
		String curTag = null ;
		while(!end){
			int event = xpp.next() ;
			String tn = xpp.getName();
			switch(event){
			case XmlPullParser.START_TAG:
				curTag = tn ;
				break ;
			case XmlPullParser.END_TAG:
				// The closing tradeId tag is the only exit, so the parser is left just after it
				// for the caller's next read.
				if("tradeId".equals(tn)){
					end = true ;
				}
				break ;
			case XmlPullParser.TEXT:
				// 这里处理text值
				if("paymentType".equals(curTag)){
					// Non-numeric text makes Integer.parseInt throw NumberFormatException out of
					// fromXML.
					this.paymentType = Integer.parseInt(xpp.getText());
				}else if("paymentId".equals(curTag)){
					this.paymentId = Integer.parseInt(xpp.getText());
				}else if("resultId".equals(curTag)){
					this.resultId = Integer.parseInt(xpp.getText());
				}else if("tradeId".equals(curTag)){
					this.tradeId = xpp.getText();
				}
				break ;
			}//end switch
		}//end while
		
	}

	@Override
	public String toXML() {
		return null;
	}

}
