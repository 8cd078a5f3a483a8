/*
 * Click handler that opens TopicDetailActivity for one topic. It passes that topic's id and the
 * adapter's current list of ids in display order. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
 * existing instance of that activity forward instead of stacking a new one.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.TopicEntry;

class TopicDetailClickListener2 implements View.OnClickListener{
	final TopicListAdapter3 adapter;
	private final TopicEntry topic;

	

	TopicDetailClickListener2(TopicListAdapter3 adapter,
			TopicEntry topic) {
		this.adapter = adapter;
		this.topic = topic;
	}



	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, TopicDetailActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("topicId",topic.id);
		// The id array is rebuilt at click time, so it reflects the adapter's contents when the
		// click happens.
		intent.putExtra("topicIds", adapter.getTopicIds());
		adapter.context.startActivity(intent);
	}

}
