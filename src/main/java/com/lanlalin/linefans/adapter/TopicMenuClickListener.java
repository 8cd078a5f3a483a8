/*
 * Click handler for a topic card's more button. It looks up the entry at the stored position when
 * clicked and shows a TopicOptionsDialog for it.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.ui.TopicOptionsDialog;
import com.lanlalin.linefans.ui.model.TopicEntry;

class TopicMenuClickListener implements View.OnClickListener {
	final TopicListAdapter3 adapter;
	private final int position;
	
	TopicMenuClickListener(TopicListAdapter3 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		 // Resolves through getItem, so the entry is whatever occupies that position when the
		 // click happens.
		 TopicEntry item = (TopicEntry) adapter.getItem(position);
		 TopicOptionsDialog dialog = new TopicOptionsDialog(adapter.context,item.toTopicItem());
		
		 dialog.show();
	}
	
}
