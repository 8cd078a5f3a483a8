/*
 * Opens TopicDetailActivity for one topic, passing its id as topicId and all the adapter's ids, in
 * display order, as topicIds.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.TopicEntry;

class OpenTopicListener implements View.OnClickListener {
	final MyTopicAdapter adapter;
	private final TopicEntry topic;

	OpenTopicListener(final MyTopicAdapter adapter, TopicEntry item) {
		super();
		this.adapter = adapter;
		this.topic = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, TopicDetailActivity.class);
		intent.putExtra("topicId", this.topic.id);
		// getTopicIds is read at click time, so it reflects any reload since the row was bound.
		intent.putExtra("topicIds", this.adapter.getTopicIds());

		adapter.context.startActivity(intent);
	}
}
