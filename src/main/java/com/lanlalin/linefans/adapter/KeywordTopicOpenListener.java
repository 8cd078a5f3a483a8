/*
 * Opens TopicDetailActivity with only the clicked topic's id and no list of neighbouring topic
 * ids.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class KeywordTopicOpenListener implements View.OnClickListener {
	final KeywordTopicAdapter adapter;
	private final TopicCardItem topic;

	KeywordTopicOpenListener(KeywordTopicAdapter adapter, TopicCardItem topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, TopicDetailActivity.class);
		intent.putExtra("topicId", topic.id);
		adapter.activity.startActivity(intent);
	}
}
