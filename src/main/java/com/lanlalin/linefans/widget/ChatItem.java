/*
 * Holds the display values for one chat row, filled by ChatListView.reloadChats and read by the
 * adapter and its listeners.
 */
package com.lanlalin.linefans.widget;

class ChatItem {
	ChatItem(ChatListView owner) {
		this.owner = owner;
	}

	public int unreadCount;
	public String topicBg;
	public long chatId;
	public long lastTime;
	public String nickname;
	public String lastContent;
	final ChatListView owner;
}
