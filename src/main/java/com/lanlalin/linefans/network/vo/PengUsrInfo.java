/*
 * Holds one user's profile as read from a server XML reply: account names, notification switches
 * packed into one int, VIP and coin values, and a semicolon-separated list of icon package
 * numbers. fromXML fills the fields from the pull parser, then rebuilds the iconPackages set from
 * the iconPackage string through resetPackage, so the string and the set agree after each parse.
 * Setters let callers change values later. setIconPackage alone does not refresh the set; another
 * resetPackage call is needed for that.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.image.StringUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PengUsrInfo implements XValue {

	private String username = null;
	private String nickname = null;
	/**
	 * The default 0B11111111 is 255, so all eight low bits are set and every notice flag below
	 * reads true until the server or setClientSetting replaces it.
	 */
	private int clientSetting = 0B11111111;
	private boolean isTourist = false;
	private boolean mobileBind = false;
	private String schoolTag = null;
	/**
	 * -1 marks that no intent value has been read or set.
	 */
	private int intent = -1;
	
	private boolean isVip = false;
	private int vipLevel=0;
	private long vipRestTime = 0;

	private boolean isMMUserDo10FenPayment = false;
	private int coinCnt;


	private String bubbleList = "";
	private String iconPackage;
	/**
	 * Integer set derived from iconPackage; it stays null until fromXML, haveIconPackage or
	 * setIconPackages creates it.
	 */
	private Set iconPackages =null;

	// 接收消息的声音提示（0,1）
	public boolean soundNotice() {
		// Tests bit 0 of clientSetting. For clientSetting 5 (binary 101) this is true, hotNotice
		// false, chatNotice true and topicNotice false.
		return (clientSetting & 1) > 0;
	}

	// 有热点提醒（0,1）
	public boolean hotNotice() {
		// Shift binds tighter than &, so this tests bit 1 (mask 2).
		return (clientSetting & 1 << 1) > 0;
	}

	// 接收余聊信息(0,1)
	public boolean chatNotice() {
		// Tests bit 2 (mask 4).
		return (clientSetting & 1 << 2) > 0;
	}

	public boolean topicNotice() {
		// Tests bit 3 (mask 8).
		return (clientSetting & 1 << 3) > 0;
	}

	public void setClientSetting(int clientSetting) {
		this.clientSetting = clientSetting;
	}

	public int getClientSetting() {
		return clientSetting;
	}

	/**
	 * Reads events until the closing iconPackage tag and stores each text event under the most
	 * recent start tag name, so elements after iconPackage are not read here. Numeric fields go
	 * through parseInt or parseLong and throw NumberFormatException on non-numeric text.
	 * parseBoolean yields false for anything but true, in any letter case.
	 */
	@Override
	public void fromXML(XmlPullParser parser)
	throws IOException, XmlPullParserException {
		boolean isPullout = false;
		String tagName = null;
		while(!isPullout) {
			int pullType = parser.next();
			String curTag = parser.getName();
			switch (pullType) {
			case XmlPullParser.START_TAG:
				tagName = curTag;
				break;
			case XmlPullParser.END_TAG:
				if("iconPackage".equals(curTag)) {
					isPullout = true;
				}
				break;
			case XmlPullParser.TEXT:
				if("username".equals(tagName)) {
					this.username = parser.getText();
				} else if("nickname".equals(tagName)) {
					this.nickname = parser.getText();
				} else if("mobileBind".equals(tagName)) {
					this.mobileBind = Boolean.parseBoolean(parser.getText());
				} else if("isMMUserDo10FenPayment".equals(tagName)) {
					this.isMMUserDo10FenPayment = Boolean.parseBoolean(parser.getText());
				} else if("clientSetting".equals(tagName)) {
					this.clientSetting = Integer.parseInt(parser.getText());
				} else if("isTourist".equals(tagName)) {
					this.isTourist = Boolean.parseBoolean(parser.getText());
				} else if("schoolTag".equals(tagName)) {
					this.schoolTag = parser.getText();
				} else if("intent".equals(tagName)) {
					this.intent = Integer.parseInt(parser.getText());
				} else if("isVip".equals(tagName)) {
					this.isVip = Boolean.parseBoolean(parser.getText());
				} else if("vipLevel".equals(tagName)) {
					this.vipLevel = Integer.parseInt(parser.getText());
				} else if("vipRestTime".equals(tagName)) {
					this.vipRestTime = Long.parseLong(parser.getText());
				} else if("coinCnt".equals(tagName)) {
					this.coinCnt = Integer.parseInt(parser.getText());
				} else if("bubbleList".equals(tagName)) {
					this.bubbleList = parser.getText();
				} else if("iconPackage".equals(tagName)) {
					this.iconPackage = parser.getText();
				} else if ("intent".equals(tagName)) {
					intent = Integer.parseInt(parser.getText());
				}
				break;
			}
		}
		
		// The set is rebuilt from iconPackage after every parse.
		iconPackages = new HashSet();
		// Runs only after the fresh set is assigned, because resetPackage clears and fills
		// iconPackages and cannot work on null.
		resetPackage();
	}


	@Override
	public String toXML() {
		return null;
	}

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * Returns the nickname after StringUtils.normalizeText; the field itself keeps the raw value
	 * from fromXML or setNickname.
	 */
	public String getNickname() {
		//此处处理返回值
		return StringUtils.normalizeText(nickname) ;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setTourist(boolean isTourist) {
		this.isTourist = isTourist;
	}
	public boolean isTourist() {
		return isTourist;
	}
	public void setMobileBind(boolean mobileBind) {
		this.mobileBind = mobileBind;
	}
	public boolean isMobileBind() {
		return mobileBind;
	}
	public boolean isVip() {
		return isVip;
	}
	public void setVip(boolean isVip) {
		this.isVip = isVip;
	}
	public long getVipRestTime() {
		return vipRestTime;
	}
	public void setVipRestTime(long vipRestTime) {
		this.vipRestTime = vipRestTime;
	}
	public int getCoinCnt() {
		return coinCnt;
	}
	public void setCoinCnt(int coinCnt) {
		this.coinCnt = coinCnt;
	}
	public String getBubbleList() {
		return bubbleList;
	}

	public void setIconPackage(String iconPackage) {
		this.iconPackage = iconPackage;
	}

	public String getIconPackage() {
		return iconPackage;
	}

	/**
	 * Clears the set and, unless iconPackage is null or blank, splits it on semicolons and adds
	 * each part as an Integer, so "1;3;5" gives {1, 3, 5}. A part that is not a plain integer,
	 * such as the empty middle part of "1;;3" or one with spaces, throws NumberFormatException.
	 * Needs iconPackages to be non-null.
	 */
	public void resetPackage() {
		iconPackages.clear();
		if(iconPackage == null || iconPackage.trim().length()==0) {
			return;
		}
		String[] iconStr =iconPackage.split(";");
		for (String iconTemp : iconStr) {
			int icon = Integer.parseInt(iconTemp);
			iconPackages.add(icon);
		}
	}

	/**
	 * Creates and fills the set on first use when fromXML has not run, then checks the raw package
	 * number.
	 */
	public boolean haveIconPackage(int iconPackage) {
		if(iconPackages == null) {
			iconPackages = new HashSet();
			resetPackage();
		}
		return iconPackages.contains(iconPackage);
	}


	public boolean isMMUserDo10FenPayment() {
		return isMMUserDo10FenPayment;
	}


	/**
	 * Returns the live set, so changes made through it show up in haveIconPackage.
	 */
	public Set getIconPackages() {
		return iconPackages;
	}

	/**
	 * Takes a one-based index and stores index minus one, so index 3 adds 2; haveIconPackage(2)
	 * and IconPackagesHaveIndex(3) then test the same entry. Needs a non-null set.
	 */
	public void IconPackagesAddIndex(int index) {
		if(!IconPackagesHaveIndex(index)) {
			iconPackages.add(index -1);
		}
	}
	
	public boolean IconPackagesHaveIndex(int index) {
		return iconPackages.contains(index-1);
	}


	/**
	 * Replaces the set without touching the iconPackage string, so the two can differ afterwards.
	 */
	public void setIconPackages(Set iconPackages) {
		this.iconPackages = iconPackages;
	}


	public String getSchoolTag() {
		return schoolTag;
	}


	public void setIntent(int intent) {
		this.intent = intent;
	}


	public int getIntent() {
		return this.intent;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	@Override
	public String toString() {
		return "PengUsrInfo [username=" + username + ", nickname=" + nickname
				+ ", clientSetting=" + clientSetting + ", isTourist="
				+ isTourist + ", schoolTag=" + schoolTag + ", intent=" + intent
				+ ", mobileBind=" + mobileBind + ", isVip=" + isVip
				+ ", vipLevel=" + vipLevel + ", vipRestTime=" + vipRestTime
				+ ", coinCnt=" + coinCnt + ", bubbleList=" + bubbleList
				+ ", iconPackage=" + iconPackage + ", iconPackages="
				+ iconPackages + "]";
	}
	
}
