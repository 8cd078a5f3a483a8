/*
 * Click handler that starts TopicDetailActivity with the clicked topic's id and the adapter's ids
 * in display order. Unlike TopicDetailClickListener2, it adds no intent flags, so each click
 * starts the activity normally.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.TopicEntry;

class TopicOpenClickListener implements View.OnClickListener {
	final TopicListAdapter3 adapter;
	private final TopicEntry topic;

	TopicOpenClickListener(TopicListAdapter3 adapter, TopicEntry topic) {
		super();
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, TopicDetailActivity.class);
		intent.putExtra("topicId", topic.id);
		// The id array is built at click time from the adapter's current topics.
		intent.putExtra("topicIds", adapter.getTopicIds());
		adapter.context.startActivity(intent);
	}

}
