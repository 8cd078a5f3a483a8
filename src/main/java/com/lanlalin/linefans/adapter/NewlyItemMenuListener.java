/*
 * Click handler for a topic row's "more" button in NewlyTopicAdapter. It opens a
 * TopicOptionsDialog for the card at the given index.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.ui.TopicOptionsDialog;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class NewlyItemMenuListener implements View.OnClickListener {
	final NewlyTopicAdapter adapter;
	private final int position;

	NewlyItemMenuListener(NewlyTopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// Reads the visible list directly, so the position must already be shifted past the hot
		// row, as getView does.
		TopicCardItem topic = (TopicCardItem) adapter.topics.get(position);
		TopicOptionsDialog dialog = new TopicOptionsDialog(adapter.activity, topic.toTopicItem());
		dialog.show();
	}
}
