/*
 * Comparator for TopicEvaluateIndex's top list: a higher zan count comes first, and equal counts
 * put the later last-zan time first.
 */
package com.lanlalin.linefans.bitmap;

import com.lanlalin.linefans.network.vo.TopicEvaluaterItem;

import java.util.Comparator;

/**
 * 按点赞数降序排列，点赞数相同时按最后点赞时间降序排列
 * 
 */
class ZanComparator implements Comparator {
	final TopicEvaluateIndex owner;

	ZanComparator(TopicEvaluateIndex owner) {
		this.owner = owner;
	}

	public int compareByZan(TopicEvaluaterItem a, TopicEvaluaterItem b) {
		if (a.getZanCnt() == b.getZanCnt()) {
			long diff = a.getLastMoneyZanTime() - b.getLastMoneyZanTime();
			if (diff == 0)
				return 0;
			return diff < 0 ? 1 : -1;
		}

		// Negated difference, so counts 5 and 2 give -3 and the item with 5 sorts first.
		return -(a.getZanCnt() - b.getZanCnt());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByZan((TopicEvaluaterItem) o1, (TopicEvaluaterItem) o2);
	}
	
}
