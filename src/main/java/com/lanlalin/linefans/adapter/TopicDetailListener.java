package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.LocatedTopicItem;

/**
 * Bound to the row's commentIcon. It opens the detail with this topic id and all ids in list order,
 * just as TopicOpenListener does.
 */
class TopicDetailListener implements View.OnClickListener {
	
	final TopicListAdapter2 adapter;
	private final LocatedTopicItem item;

	TopicDetailListener(TopicListAdapter2 adapter, LocatedTopicItem item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
	    Intent intent = new Intent(adapter.activity, TopicDetailActivity.class);
        intent.putExtra("topicId", item.id );
        intent.putExtra("topicIds", adapter.getTopicIds() );
        adapter.activity.startActivity(intent);
	}
	
};
