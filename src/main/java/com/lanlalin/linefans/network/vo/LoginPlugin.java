/*
 * Carries login details for an outgoing request and turns them into a run of XML elements; it is
 * never filled from XML.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import org.xmlpull.v1.XmlPullParser;

public class LoginPlugin implements XValue {
	public boolean firstLogin;
	private String deviceToken;
	private String chanel;
	private String dl_chanelCode;
	
	
	public LoginPlugin(boolean firstLogin, String deviceToken, String chanel, String dl_chanelCode){
		this.firstLogin = firstLogin;
		this.deviceToken = deviceToken;
		this.chanel = chanel;
		this.dl_chanelCode = dl_chanelCode;
	}
		
	@Override
	public void fromXML(XmlPullParser parser) {
		//not support
	}

	@Override
	public String toXML() {
		StringBuilder XMLBuilder = new StringBuilder();
		// firstLogin is always written, as true or false.
		XMLBuilder.append(String.format("<firstLogin>%s</firstLogin>" , String.valueOf(firstLogin)));
		// deviceToken is left out entirely when StringUtils.isEmpty reports it empty. chanel and
		// dl_chanelCode are always written, and String.valueOf writes the text null for a null
		// value.
		if (!StringUtils.isEmpty(deviceToken)){
			XMLBuilder.append(String.format("<deviceToken>%s</deviceToken>" , deviceToken));
		}
		XMLBuilder.append(String.format("<chanel>%s</chanel>" , String.valueOf(chanel)));
		XMLBuilder.append(String.format("<dl_chanelCode>%s</dl_chanelCode>" , String.valueOf(dl_chanelCode)));
		return XMLBuilder.toString();
	}
	
	

}
