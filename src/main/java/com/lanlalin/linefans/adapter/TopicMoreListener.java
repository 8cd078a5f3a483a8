/*
 * Opens a TopicOptionsDialog for the topic at a saved list position. The item is looked up on
 * click, so the dialog uses whatever sits at that position in the adapter at that moment.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.ui.TopicOptionsDialog;
import com.lanlalin.linefans.ui.model.LocatedTopicItem;

class TopicMoreListener implements View.OnClickListener {
	
	final TopicListAdapter2 adapter;
	private final int position;

	TopicMoreListener(TopicListAdapter2 adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
	    LocatedTopicItem item = (LocatedTopicItem) adapter.getItem(position);
	    TopicOptionsDialog tod = new TopicOptionsDialog(adapter.activity, item.toTopicItem());
	    tod.show();
	}
	
};
