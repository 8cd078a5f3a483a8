/*
 * Hosts a ChatListView as the whole screen and opens MessageActivity for a chat, passing its id
 * under the key chanelId. This happens when the view reports a tick or a TopicSyncData package
 * arrives. Chat-list and channel-chat packages, and every resume, make the view reload its chats.
 */
package com.lanlalin.linefans.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;

import com.lanlalin.linefans.network.vo.PengChanelChat;
import com.lanlalin.linefans.network.vo.PengChatList;
import com.lanlalin.linefans.network.vo.TopicSyncData;
import com.lanlalin.linefans.network.vo.XValue;
import com.lanlalin.linefans.ui.base.ActivitySupport;
import com.lanlalin.linefans.widget.ChatListView;
import com.lanlalin.linefans.widget.TickListener;

public class PingchatActivity extends ActivitySupport implements TickListener {
	ChatListView chatListView;

	@Override
	public void onTick(long chatId) {
		// Also called directly from onPackageReceived with a synced topic item's id, so both paths
		// open the same screen.
		Bundle bundle = new Bundle();
		bundle.putLong("chanelId", chatId);
		openActivity(MessageActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		chatListView = new ChatListView(context);
		// Registering this activity routes the view's ticks into onTick.
		chatListView.setListener(this);

		setContentView(chatListView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onMessageReceived(Message msg) {
		// No message codes are handled here, so every message is reported as unprocessed.
		boolean processed = false;
		return processed;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case 2131034573:
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private static int chanelCount = 0;

	@Override
	public boolean onPackageReceived(XValue value) {

		boolean processed = false;
		Class newValueClass = value.getClass();

		if (PengChatList.class.equals(newValueClass)) {
			processed = true;
			chatListView.reloadChats();
		} else if (PengChanelChat.class.equals(newValueClass)) {
			processed = true;
			chatListView.reloadChats();
		} else if (TopicSyncData.class.equals(newValueClass)) {
			TopicSyncData tsd = (TopicSyncData) value;
			processed = true;
			onTick(tsd.item.id);
		}
		return processed;
	}

	@Override
	public void onResume() {
		super.onResume();
		chatListView.reloadChats();
	}
}
