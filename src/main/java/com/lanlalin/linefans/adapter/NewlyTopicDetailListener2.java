/*
 * Opens TopicDetailActivity for the topic whose comment icon was tapped. It passes the ids of the
 * visible topics, just as NewlyTopicDetailListener does.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class NewlyTopicDetailListener2 implements View.OnClickListener {
	final NewlyTopicAdapter adapter;
	private final TopicCardItem topic;

	NewlyTopicDetailListener2(NewlyTopicAdapter adapter, TopicCardItem topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	public void onClick(View v) {
		 Intent intent = new Intent(adapter.activity, TopicDetailActivity.class);
        intent.putExtra("topicId", topic.id);
        intent.putExtra("topicIds", adapter.getTopicIds());
        adapter.activity.startActivity(intent);
	}
}
