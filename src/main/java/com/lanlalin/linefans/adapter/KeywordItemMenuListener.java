/*
 * Click handler for a topic row's "more" button in KeywordTopicAdapter. It looks up the card at
 * the stored adapter position and opens a TopicOptionsDialog for that topic.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.ui.TopicOptionsDialog;
import com.lanlalin.linefans.ui.model.TopicCardItem;

class KeywordItemMenuListener implements View.OnClickListener {
	final KeywordTopicAdapter adapter;
	private final int position;

	KeywordItemMenuListener(KeywordTopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// The stored value is an adapter position, so getItem applies the header offset before the
		// cast.
		TopicCardItem topic = (TopicCardItem) adapter.getItem(position);
		TopicOptionsDialog dialog = new TopicOptionsDialog(adapter.activity, topic.toTopicItem());
		dialog.show();
	}
}
