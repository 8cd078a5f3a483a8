/*
 * Orders MsgTips newest first. For a.time=100 and b.time=200, compare returns 1, so a sorts after
 * b; equal times return 0.
 */
package com.lanlalin.linefans.adapter;

import com.lanlalin.linefans.network.vo.MsgTips;

import java.util.Comparator;

class MsgTipTimeComparator implements Comparator{
	
	final MsgTipsAdapter adapter;
	
	MsgTipTimeComparator(MsgTipsAdapter outer){
		this.adapter = outer;
	}

	// 按时间倒序
	public int compareTime(MsgTips a, MsgTips b){
		
		return b.time > a.time ? 1 : (b.time < a.time ? -1 : 0);
	}
	
	public int compare(Object o1, Object o2) {
		return compareTime((MsgTips)o1, (MsgTips)o2);
	}
};
