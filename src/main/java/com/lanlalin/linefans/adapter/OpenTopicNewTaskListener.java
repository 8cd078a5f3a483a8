/*
 * Opens TopicDetailActivity for one topic with the same topicId and topicIds extras as
 * OpenTopicListener, but adds FLAG_ACTIVITY_REORDER_TO_FRONT.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.TopicEntry;

class OpenTopicNewTaskListener implements View.OnClickListener {

	final MyTopicAdapter adapter;
	private final TopicEntry topic;

	OpenTopicNewTaskListener(final MyTopicAdapter adapter, TopicEntry item) {
		super();
		this.adapter = adapter;
		this.topic = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, TopicDetailActivity.class);
		// If an instance of the activity is already in the task, Android brings it to the front
		// and delivers this intent to it instead of creating another.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("topicId", this.topic.id);
		intent.putExtra("topicIds", this.adapter.getTopicIds());

		adapter.context.startActivity(intent);
	}
}
