/*
 * Click handler that opens a TopicOptionsDialog for the topic returned by the owner's getItem at
 * the row position captured when the row was bound. The position is looked up only at click time.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.ui.TopicOptionsDialog;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class TopicInfoClickListener implements View.OnClickListener {
	
	final TopicListAdapter4 owner;
	private final int position;

	TopicInfoClickListener(TopicListAdapter4 owner,  int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		TopicCardItem topic = (TopicCardItem) owner.getItem(position);
		TopicOptionsDialog dialog = new TopicOptionsDialog(owner.activity, topic.toTopicItem());
		dialog.show();
	}

}
