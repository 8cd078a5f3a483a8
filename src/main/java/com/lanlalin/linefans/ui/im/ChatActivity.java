/*
 * Lists the stored messages exchanged with one peer, each shown as its time and content on two
 * lines, and appends new ones while the screen is open. History is loaded from MessageDao once in
 * onCreate. Later messages arrive through a receiver that is registered at the end of onCreate and
 * unregistered in onDestroy.
 */
package com.lanlalin.linefans.ui.im;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanlalin.linefans.im.MessageDao;
import com.lanlalin.linefans.model.IMMessage;

import java.util.List;

/**
 * 会话通知打开的界面：显示与 extra "to"（对方 jid）的消息记录，收到 roster.newmessage 时追加。
 */
public class ChatActivity extends Activity {

	String to;
	ArrayAdapter<String> adapter;

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			IMMessage msg = (IMMessage) intent.getSerializableExtra("immessage.key");
			// Only messages whose sender equals to are appended. Messages from other peers on the
			// same broadcast are ignored.
			if (msg != null && to.equals(msg.getMsgFrom())) {
				adapter.add(msg.getMsgTime() + "\n" + msg.getContent());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		to = getIntent().getStringExtra("to");
		setTitle(to);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for (IMMessage msg : (List<IMMessage>) MessageDao.getInstance(this).getMessages(to)) {
			adapter.add(msg.getMsgTime() + "\n" + msg.getContent());
		}
		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		setContentView(listView);
		// The receiver is registered only after to and the adapter are set, because onReceive uses
		// both.
		registerReceiver(receiver, new IntentFilter("roster.newmessage"));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
