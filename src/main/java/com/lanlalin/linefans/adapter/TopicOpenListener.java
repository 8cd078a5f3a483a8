/*
 * Starts TopicDetailActivity for a tapped topic row. It passes the topic's id as "topicId" and, as
 * "topicIds", every id in the adapter's current order, which the adapter builds at click time.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.LocatedTopicItem;

class TopicOpenListener implements View.OnClickListener {
	
	final TopicListAdapter2 adapter;
	private final LocatedTopicItem item;

	TopicOpenListener(TopicListAdapter2 adapter, LocatedTopicItem item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
	    Intent intent = new Intent(adapter.activity, TopicDetailActivity.class);
        intent.putExtra("topicId", item.id );
        intent.putExtra("topicIds", this.adapter.getTopicIds() );
        adapter.activity.startActivity(intent);
	}
	
};
