/*
 * Deletes one chat when its row's delete button is tapped. It removes the channel from TopicCache
 * by chatId, rebuilds the list so the row disappears, and hides the button again.
 */
package com.lanlalin.linefans.widget;

import android.view.View;
import android.widget.Button;

import com.lanlalin.linefans.bitmap.TopicCache;

class DeleteChatClickListener implements View.OnClickListener {
	final ChatAdapter adapter;
	private final ChatItem item;
	private final Button button;

	DeleteChatClickListener(ChatAdapter adapter, ChatItem item, Button button) {
		this.adapter = adapter;
		this.item = item;
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		TopicCache.getInstance().removeChat(item.chatId);
		adapter.layout.reloadChats();
		button.setVisibility(View.INVISIBLE);
	}
}
