package com.lanlalin.linefans.network;

/**
 * 查询方式：当以某范围查询时，此字段表示前后的（因为列表是时间排序的），前插后插，还是不插（即时间范围就是该列表的第一个和最后一个）
 */
public enum FetchDirection {

	/** 向现在靠近（顶端） */
	up,

	/** 向过去靠近（底端） */
	down,

	/**
	 * 不插，只要该时间范围内的
	 */
	both;
}
