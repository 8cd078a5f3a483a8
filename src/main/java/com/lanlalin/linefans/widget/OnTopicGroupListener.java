/*
 * Callback for the topic group panel: either a row was chosen, with its index, or the panel was
 * closed.
 */
package com.lanlalin.linefans.widget;

import com.lanlalin.linefans.network.vo.TopicGroupItem;

/**
频道话题分组点击监听器
**/
public interface OnTopicGroupListener {
	void onItemSelected(int index, TopicGroupItem item);
	void onClose();
}
