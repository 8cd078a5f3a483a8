/*
 * Indexes one topic's evaluation items by floor and merges pages as they arrive. updatePage
 * ignores pages for other topics and replaces stored items that share a floor. It then recomputes,
 * from every stored item, the highest floor, the floors of the user's own evaluations, and up to
 * three most-liked floors ranked by ZanComparator. getItem returns null for any floor above
 * maxFloor.
 */
package com.lanlalin.linefans.bitmap;

import android.annotation.SuppressLint;

import com.lanlalin.linefans.network.vo.TopicEvaluatePage;
import com.lanlalin.linefans.network.vo.TopicEvaluaterItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicEvaluateIndex {
	private long topicId = -1;
	private int maxFloor = -1;
	
	@SuppressLint("UseSparseArrays")
	private Map<Integer, TopicEvaluaterItem> itemsByFloor = new HashMap<Integer, TopicEvaluaterItem>();
	
	public List<Integer> topZanFloors = new ArrayList<Integer>();
	public List<Integer> myEvalFloors = new ArrayList<Integer>();
	
	public TopicEvaluateIndex(long topicId) {
		this.topicId = topicId;
	}

	public int getMaxFloor() {
		return maxFloor;
	}

	public TopicEvaluaterItem getItem(int floor) {
		if (floor > maxFloor)
			return null;

		return itemsByFloor.get(floor);
	}

	/**
	 * Derived lists are rebuilt from scratch on each page, so a refreshed item changes its
	 * ranking. For example, zan counts floor1:5, floor2:0, floor3:5 with a later zan, floor4:2 and
	 * floor5:1 give topZanFloors [3, 1, 4]. myEvalFloors follows the order from Arrays.sort, which
	 * relies on TopicEvaluaterItem being Comparable.
	 */
	public void updatePage(TopicEvaluatePage topicEvaluatePage) {
		if (this.topicId != topicEvaluatePage.getTopicId())
			return;

		TopicEvaluaterItem item = null;

		for (TopicEvaluaterItem _item : (List<TopicEvaluaterItem>) topicEvaluatePage.getEvals()) {
			item = _item;
			itemsByFloor.put(item.getFloor(), item);
		}
	
		TopicEvaluaterItem[] items = itemsByFloor.values().toArray(
				new TopicEvaluaterItem[0]);
		Arrays.sort(items);
		topZanFloors.clear();
		myEvalFloors.clear();
		// Reset so that an index with no items reports -1 and getItem returns null for every
		// floor.
		maxFloor = -1;
		
		item = null;
		int floor;
		
		List<TopicEvaluaterItem> zanItems = new ArrayList<TopicEvaluaterItem>();

		for (int index = 0; index < items.length; ++index) {
			item = items[index];
			floor = item.getFloor();

			// 前3楼
			if (item.getZanCnt() > 0) {
				zanItems.add(item);
			}

			// 自己所有的评论
			if (item.isMyEval())
				myEvalFloors.add(floor);

			if (floor > maxFloor)
				maxFloor = floor;
		}
		
		if (zanItems.size() > 0) {
			Collections.sort(zanItems, new ZanComparator(this));

			for (int i = 0; i < Math.min(zanItems.size(), 3); i++) {
				item = zanItems.get(i);
				topZanFloors.add(item.getFloor());
			}
			
		}

	}
	
	
}
