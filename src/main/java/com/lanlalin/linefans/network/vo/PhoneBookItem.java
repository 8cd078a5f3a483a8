/*
 * Builds one phone book entry as an item element with nickName and phoneNum children for sending.
 * fromXML does nothing, so this class only writes XML.
 */
package com.lanlalin.linefans.network.vo;

import org.xmlpull.v1.XmlPullParser;

public class PhoneBookItem implements XValue {

	/*
	 *
	 <item>
	 <nickName>用户昵称</nickName>
	 <phoneNum>手机号码</phoneNum>
	 </item>
	 */

	private String nickName;
	private String phoneNum;


	public String getNickName() {
		return nickName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	@Override
	public void fromXML(XmlPullParser parser) {
	}

	/**
	 * Both children are always written. A null field appears as the text null, because escapeXml
	 * returns null and String.format prints it that way. For example, nickName a<b and phoneNum
	 * 123 give <item><nickName>a&lt;b</nickName><phoneNum>123</phoneNum></item>.
	 */
	@Override
	public String toXML() {
		StringBuilder temp = new StringBuilder();
		temp.append("<item>");
		{
			temp.append(String.format("<nickName>%s</nickName>", escapeXml(nickName)));
			temp.append(String.format("<phoneNum>%s</phoneNum>", escapeXml(phoneNum)));
		}
		temp.append("</item>");
		return temp.toString();
	}

	/**
	 * Replaces the five XML special characters with entities, e.g. a<b&c becomes a&lt;b&amp;c.
	 * Null is returned as null.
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
