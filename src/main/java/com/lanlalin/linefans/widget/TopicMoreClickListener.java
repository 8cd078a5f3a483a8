/*
 * Click listener for a topic's more button. Each click builds a new TopicOptionsDialog for that
 * topic on the owner's context and shows it.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.ui.TopicOptionsDialog;

class TopicMoreClickListener implements View.OnClickListener{

	final TopicAdapter adapter;
	private final TopicItem topic;
	
	TopicMoreClickListener(TopicAdapter adapter, TopicItem topic) {
		super();
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		TopicOptionsDialog topicOptionsDialog=new TopicOptionsDialog(adapter.owner.context, topic);
		topicOptionsDialog.show();
		
	}

}
