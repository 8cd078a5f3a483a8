/*
 * Click handler that starts TopicDetailActivity for the topic captured when the listener was
 * built. It passes that topic's id as "topicId" and the owning TopicListAdapter4's getTopicIds
 * result as "topicIds".
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class TopicDetailClickListener implements View.OnClickListener {
	
	final TopicListAdapter4 owner;
	private final TopicCardItem topic;

	TopicDetailClickListener(TopicListAdapter4 owner, TopicCardItem topic) {
		this.owner = owner;
		this.topic = topic;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.owner.activity, TopicDetailActivity.class);
		intent.putExtra("topicId", this.topic.id);
		intent.putExtra("topicIds", owner.getTopicIds());

		owner.activity.startActivity(intent);

	}

}
