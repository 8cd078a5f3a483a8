/*
 * Click handler that starts PublishTopicActivity from the owning adapter's activity, with no
 * extras.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.PublishTopicActivity;

//发布帖子事件
class PublishTopicClickListener implements View.OnClickListener {
	
	final TopicListAdapter4 owner;

	PublishTopicClickListener(TopicListAdapter4 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.activity, PublishTopicActivity.class);
        owner.activity.startActivity(intent);	
	}

}
