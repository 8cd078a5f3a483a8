/*
 * Models one comment on a topic. It is either copied field by field from a network record or built
 * as an empty placeholder row whose floor marks its position. It also formats its like count and
 * age into short display strings.
 */
package com.lanlalin.linefans.ui.model;

import com.lanlalin.linefans.network.vo.TopicEvaluaterItem;

import java.text.DecimalFormat;

public class EvaluateItem {

	public String nick;
	public String msg;
	public long evalTime;
	public int floor;
	public int portraitIdx;
	public int bgColorIdx;
	public int userVipLevel;
	public String username;
	public int attachFloor;
	public String attachEvaluate;
	public int zanCnt;
	private boolean myMoneyZanDone = false;

	public EvaluateItem(int position) {
		// Placeholder floors: position 0 gives -1, position 1 gives -2 and any other position
		// gives -3. Every other field is empty, -1 or 0.
		if(position == 0) {
			floor = -1;
		} else if(position == 1) {
			floor = -2;
		} else {
			floor = -3;
		}
		nick = "";
		msg = "";
		evalTime = -1;
		portraitIdx = -1;
		bgColorIdx = -1;
		userVipLevel = -1;
		username = "";
		attachFloor = -1;
		attachEvaluate = "";
		zanCnt = 0;
		myMoneyZanDone = false;
	}

	public EvaluateItem(TopicEvaluaterItem item) {
		this.floor = item.getFloor();
		this.nick = item.getNick();
		this.msg = item.getMsg();
		this.evalTime = item.getEvalTime();
		this.portraitIdx = item.getPortraitIdx();
		this.bgColorIdx = item.getBgColorIdx();
		this.userVipLevel = item.getUserVipLevel();
		this.username = item.getUsername();
		this.attachFloor = item.getAttachFloor();
		this.attachEvaluate = item.getAttachEvaluate();
		this.zanCnt = item.getZanCnt();
		this.myMoneyZanDone = item.isMyMoneyZanDone();
	}

	public String formatZanCount() {
		String res = "" + zanCnt;
		// Counts up to 1000 print unchanged. From 1001 to 10000 they show thousands with one
		// decimal (1500 gives 1.5k, 10000 gives 10.0k). Up to 100000 they show ten-thousands
		// (25000 gives 2.5w). Above that, integer division drops the decimal (250000 gives 25w).
		if(zanCnt > 1000) {
			if(zanCnt > 10000) {
				if(zanCnt > 100000) {
					res = (zanCnt / 10000) + "w";
				} else {
					DecimalFormat df = new DecimalFormat("##0.0");
					float tmp = (zanCnt) / 10000.0f;
					String fmt = df.format(tmp);
					res = fmt + "w";
				}
			} else {
				DecimalFormat df = new DecimalFormat("##0.0");
				float tmp = (zanCnt) / 1000.0f;
				String fmt = df.format(tmp);
				res = fmt + "k";
			}
		}
		return res;
	}
	
	public String formatTimeAgo() {
		String res;
		// Whole minutes since evalTime. A placeholder's -1 gives a huge value and reaches the last
		// branch, while a future time goes negative and reads as just now. Each tier divides the
		// last, so 90 minutes gives 1 hour and 3000 minutes gives 2 days; months are 30-day
		// blocks.
		long v = (System.currentTimeMillis() - evalTime) / 60000;
		if (v < 5) { // < 5 min
			res = "刚刚";
		} else if (v < 60) { // < 60 mins
			res = String.format("%d分钟前", v);
		} else {
			v = v / 60;
			if (v < 24) { // < 24 hours
				res = String.format("%d小时前", v);
			} else {
				v = v / 24;
				if (v < 30) {
					res = String.format("%d天前", v);
				} else {
					v = v / 30;
					if (v < 12) {
						res = String.format("%d月前", v);
					} else {
						res = "很久之前";
					}
				}
			}
		}
		return res;
	}

	public boolean isMyMoneyZanDone() {
		return myMoneyZanDone;
	}

}
