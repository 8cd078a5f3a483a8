/*
 * Opens TopicDetailActivity for the clicked topic. Along with the topic id it passes the ids of
 * every listed topic, read in display order at click time.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class KeywordTopicDetailListener implements View.OnClickListener {
	final KeywordTopicAdapter adapter;
	private final TopicCardItem topic;

	KeywordTopicDetailListener(KeywordTopicAdapter adapter, TopicCardItem topic) {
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
