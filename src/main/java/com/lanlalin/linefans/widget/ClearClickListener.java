/*
 * Handles the clear button. With no chats, it shows a short toast and stops. Otherwise it opens a
 * ConfirmDialog whose answer goes to ClearConfirmCallback.
 */
package com.lanlalin.linefans.widget;

import android.view.View;
import android.widget.Toast;

class ClearClickListener implements View.OnClickListener {
	final ChatListView layout;

	ClearClickListener(ChatListView layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		if (layout.chats.size() == 0) {
			Toast.makeText(layout.context, "无需清空", Toast.LENGTH_SHORT).show();
			return;
		}
		ConfirmDialog dialog = new ConfirmDialog(layout.context);
		dialog.setTitleText("碰聊");
		dialog.setMessage("是否全部清空聊天内容?");
		dialog.setListener(new ClearConfirmCallback(this));
		dialog.show();
	}
}
