package com.lanlalin.linefans.widget;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.TopicDetailActivity;

/**
 * Opens TopicDetailActivity with the topic id as the "topicId" extra. TopicAdapter attaches it to
 * commentIcon.
 */
class TopicTitleClickListener implements View.OnClickListener{

	final TopicAdapter adapter;
	private final TopicItem topic;
	
	TopicTitleClickListener(TopicAdapter adapter,TopicItem item) {
		super();
		this.adapter = adapter;
		this.topic=item;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent(adapter.owner.context,TopicDetailActivity.class);		
		intent.putExtra("topicId", topic.id);		
		adapter.owner.context.startActivity(intent);
		
	}

}
