/*
 * Builds an outgoing XML body of phone book entries. addPhoneBookItem wraps each nickname and
 * number in a PhoneBookItem, and toXML joins each item's XML inside an items element. Reading from
 * XML does nothing.
 */
package com.lanlalin.linefans.network.vo;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ImportPhoneBook implements XValue {
	
	private List items = new ArrayList();
	
	public ImportPhoneBook(){}
	
	public void addPhoneBookItem(String nickName, String phoneNum){
		PhoneBookItem item = new PhoneBookItem();
		 item.setNickName(nickName);
		 item.setPhoneNum(phoneNum);
		 items.add(item);
	}

	@Override
	public void fromXML(XmlPullParser parser) {
		//not support
	}

	@Override
	public String toXML() {
		StringBuilder XMLBuilder = new StringBuilder();
		XMLBuilder.append("<items>");
		// Items appear in the order they were added; with none added, the result is just an empty
		// items start and end tag.
		for(PhoneBookItem item : (List<PhoneBookItem>)items ){
			XMLBuilder.append(item.toXML());
		}
		XMLBuilder.append("</items>");
		return XMLBuilder.toString();
	}
	
	

}
