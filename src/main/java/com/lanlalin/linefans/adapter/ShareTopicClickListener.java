/*
 * Click handler that shares the topic's content as plain text through the system chooser, wrapped
 * in a fixed Chinese message with a fixed subject and chooser title. A null topic makes the click
 * do nothing.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.model.TopicCardItem;

class ShareTopicClickListener implements View.OnClickListener {
	
	final TopicListAdapter4 owner;
	private final TopicCardItem topic;

	ShareTopicClickListener(TopicListAdapter4 owner, TopicCardItem topic) {
		this.owner = owner;
		this.topic = topic;
	}

	@Override
	public void onClick(View view){
		if (topic != null){
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "分享碰密");
			sendIntent.putExtra(
					Intent.EXTRA_TEXT,
					String.format(
							"“%s”我刚看到碰密上这条好玩的信息，碰密上还有更多的精彩内容，你也快来看看吧！",
							topic.content));
			owner.activity.startActivity(Intent.createChooser(sendIntent, "分享碰密"));
		}
		
	}
}
