/*
 * Click handler for a row's more button: it opens a confirmation dialog about deleting the topic
 * and hands the answer to a DeleteTopicConfirmListener for the same topic.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.ui.model.TopicEntry;
import com.lanlalin.linefans.widget.ConfirmDialog;

class DeleteTopicClickListener implements View.OnClickListener {
	final MyTopicAdapter adapter;
	private final TopicEntry topic;

	DeleteTopicClickListener(final MyTopicAdapter adapter, TopicEntry item) {
		super();
		this.adapter = adapter;
		this.topic = item;
	}

	@Override
	public void onClick(View v) {
		// The adapter's package-level context field hosts the dialog.
		ConfirmDialog dialog = new ConfirmDialog(adapter.context);
		dialog.setTitleText("我的碰密");
		dialog.setMessage("是否删除本碰密?");
		dialog.setListener(new DeleteTopicConfirmListener(this, topic));
		dialog.show();
	}
}
