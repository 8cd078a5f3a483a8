/*
 * Represents one comment on a topic, filled from XML or through setters, and ordered for display
 * by a priority number. fromXML assigns each text node to the field named by the preceding start
 * tag and ends at the closing lastMoneyZanTime tag, so that element must come last. genPriority
 * ranks by like count, then by whether this is the current user's own liked comment, then by
 * floor, and compareTo uses it to sort highest first. The nick, msg and attachEvaluate getters
 * pass the stored value through StringUtils.d.
 */
package com.lanlalin.linefans.network.vo;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.image.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 评论者
 * 
 */
public class TopicEvaluaterItem implements XValue, Comparable {
	public int floor;
	public int portraitIdx;
	public String username;
	public int userVipLevel;
	public String nick;
	public int bgColorIdx;
	public int attachFloor = -1;
	public String attachEvaluate = null;
	public String msg;
	private long evalTime;
	public int zanCnt = 0;
	private boolean myMoneyZanDone = false;
	private long lastMoneyZanTime;

	@Override
	public int compareTo(Object another) {
		// Raw Comparable entry point; an argument that is not a TopicEvaluaterItem throws
		// ClassCastException.
		return compareTo((TopicEvaluaterItem) another);
	}

	public int compareTo(TopicEvaluaterItem item) {
		// Subtracts this priority from the other's, so higher priorities sort first. The long
		// difference is folded to -1, 0 or 1 rather than cast to int, which could flip the sign
		// for large gaps.
		long delta = item.genPriority() - genPriority();
		return delta > 0 ? 1 : (delta < 0) ? -1 : 0;
	}

	@Override
	public void fromXML(XmlPullParser xp) throws IOException, XmlPullParserException {
		int eventType;
		String currentNodeName = null;
		boolean done = false;

		while (!done) {
			eventType = xp.next();

			String nodeName = xp.getName();

			switch (eventType) {

			case XmlPullParser.START_TAG:

				currentNodeName = nodeName;
				break;

			case XmlPullParser.TEXT:

				if ("floor".equals(currentNodeName)) {
					floor = Integer.parseInt(xp.getText());
				} else if ("portraitIdx".equals(currentNodeName)) {
					portraitIdx = Integer.parseInt(xp.getText());
				} else if ("bgColorIdx".equals(currentNodeName)) {
					bgColorIdx = Integer.parseInt(xp.getText());
				} else if ("username".equals(currentNodeName)) {
					username = xp.getText();
				} else if ("userVipLevel".equals(currentNodeName)) {
					userVipLevel = Integer.parseInt(xp.getText());
				} else if ("nick".equals(currentNodeName)) {
					nick = xp.getText();
				} else if ("attachFloor".equals(currentNodeName)) {
					attachFloor = Integer.parseInt(xp.getText());
				} else if ("attachEvaluate".equals(currentNodeName)) {
					attachEvaluate = xp.getText();
				} else if ("msg".equals(currentNodeName)) {
					msg = xp.getText();
				} else if ("evalTime".equals(currentNodeName)) {
					evalTime = Long.parseLong(xp.getText());
				} else if ("zanCnt".equals(currentNodeName)) {
					zanCnt = Integer.parseInt(xp.getText());
				} else if ("myMoneyZanDone".equals(currentNodeName)) {
					myMoneyZanDone = Boolean.parseBoolean(xp.getText());
				} else if ("lastMoneyZanTime".equals(currentNodeName)) {
					lastMoneyZanTime = Long.parseLong(xp.getText());
				}

				break;

			case XmlPullParser.END_TAG:
				if ("lastMoneyZanTime".equals(nodeName)) {
					done = true;
				}
				break;
			}
		}
	}

	public long genPriority() {
		// Example: zanCnt 3, an own liked comment and floor 12 give 3,000,000 + 100,000 + 12 =
		// 3,100,012, so a comment with more likes outranks one with fewer whatever its floor.
		return zanCnt * 1000000L + (isMyEval() ? 100000L : 0L) + floor;
	}

	public String getAttachEvaluate() {
		return StringUtils.d(attachEvaluate);
	}

	public int getAttachFloor() {
		return attachFloor;
	}

	public int getBgColorIdx() {
		return bgColorIdx;
	}

	public long getEvalTime() {
		return evalTime;
	}

	public int getFloor() {
		return floor;
	}

	public String getFormattedTime() {
		// Whole minutes elapsed since evalTime, which the subtraction requires to be epoch
		// milliseconds like System.currentTimeMillis.
		long delta = (System.currentTimeMillis() - evalTime);
		long min = delta / (60 * 1000);
		String str;
		// Buckets are under 5 minutes for just now, then under 60 minutes, under 24 hours, under
		// 30 days and under 12 thirty-day months, else a fixed label. Example: 200 minutes gives 3
		// hours. A future evalTime gives a negative delta and lands in the first bucket.
		if (min < 5) {
			str = "刚刚";
		} else if (min < 60) {
			str = String.format("%d分钟前", min);
		} else {
			long hour = min / 60;
			if (hour < 24) {
				str = String.format("%d小时前", hour);
			} else {
				long day = hour / 24;
				if (day < 30) {
					str = String.format("%d天前", day);
				} else {
					long mouth = day / 30;
					if (mouth < 12) {
						str = String.format("%d月前", mouth);
					} else {
						str = "很久之前";
					}
				}
			}
		}
		return str;
	}

	public long getLastMoneyZanTime() {
		return lastMoneyZanTime;
	}

	public String getMsg() {
		return StringUtils.d(msg);
	}

	public String getNick() {
		return StringUtils.d(nick);
	}

	public int getPortraitIdx() {
		return portraitIdx;
	}

	public int getUserVipLevel() {
		return userVipLevel;
	}

	public String getUsername() {
		return username;
	}

	public int getZanCnt() {
		return zanCnt;
	}

	public boolean isMyEval() {
		// True only when the username matches AppState.getUserName() and the comment has at least
		// one like; with zero likes the own-comment bonus in genPriority does not apply.
		return username.equals(AppState.getUserName()) && zanCnt > 0;
	}

	public boolean isMyMoneyZanDone() {
		return myMoneyZanDone;
	}

	public void setBgColorIdx(int bgColorIdx) {
		this.bgColorIdx = bgColorIdx;
	}

	public void setEvalTime(long evalTime) {
		this.evalTime = evalTime;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setLastMoneyZanTime(long lastMoneyZanTime) {
		this.lastMoneyZanTime = lastMoneyZanTime;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setPortraitIdx(int portraitIdx) {
		this.portraitIdx = portraitIdx;
	}

	public void setUserVipLevel(int userVipLevel) {
		this.userVipLevel = userVipLevel;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		// msg and username are printed as stored, not passed through StringUtils.d as the getters
		// do.
		return String.format("floor(%d) zanCnt(%d) msg(%s) isMyEval(%s) username(%s)", floor, zanCnt, msg, String.valueOf(isMyEval()), username);
	}

	@Override
	public String toXML() {
		return null;
	}
}
