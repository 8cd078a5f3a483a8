/*
 * Click listener for a related-topic row. It starts TopicDetailActivity from the owner's context
 * and passes the topic id as the "topicId" extra. It keeps the item it was created with, which is
 * why the adapter makes a new one on each bind.
 */
package com.lanlalin.linefans.widget;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.TopicDetailActivity;

class TopicItemClickListener implements View.OnClickListener{

	final TopicAdapter adapter;
	private final TopicItem topic;
	
	TopicItemClickListener(TopicAdapter adapter, TopicItem item) {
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
