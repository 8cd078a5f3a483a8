/*
 * Click handler that opens a TopicOptionsDialog for a topic row of TopicListAdapter. The row
 * position is captured when the row is bound and looked up in the topic list only at click time,
 * so it reads whatever topic sits there then.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.ui.TopicOptionsDialog;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class ListTopicInfoListener implements View.OnClickListener {
	
	final TopicListAdapter owner;
	private final int position;

	ListTopicInfoListener(TopicListAdapter owner,  int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// 列表第0行是头部，帖子下标为 position - 1
		TopicCardItem topic = (TopicCardItem) owner.topics.get(position - 1);
		TopicOptionsDialog dialog = new TopicOptionsDialog(owner.activity, topic.toTopicItem());
		dialog.show();
	}

}
