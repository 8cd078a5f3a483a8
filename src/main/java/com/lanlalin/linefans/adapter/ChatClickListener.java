/*
 * Opens a private chat with the author of a reply, or shows a toast when that author is the
 * logged-in user. The two usernames are put in a fixed order and looked up with the topic id in
 * TopicCache. When a channel is found, MessageActivity receives its id. Otherwise it receives the
 * topic id and both attendees. Either way it also gets the reply's floor and the target nickname.
 */
package com.lanlalin.linefans.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.vo.PengChanelChat;
import com.lanlalin.linefans.ui.MessageActivity;
import com.lanlalin.linefans.ui.model.EvaluateItem;

class ChatClickListener implements View.OnClickListener {
	final TopicDetailAdapter adapter;
	private final EvaluateItem reply;

ChatClickListener(	TopicDetailAdapter adapter, EvaluateItem reply) {
	this.adapter = adapter;
	this.reply = reply;
	
}
	public void onClick(View v) {
		if (reply.username.equals(AppState.getUserName())) {
			Toast.makeText(adapter.activity, "亲，自己和自己聊天有意思么o(╯□╰)o", Toast.LENGTH_SHORT).show();
		} else {
			Bundle bundle = new Bundle();
			// The current user goes first by default. The swap below happens only when the reply
			// author's hash is larger, so equal hashes keep this order and both sides of a chat
			// produce the same pair.
			String dummy0 = AppState.getUserName();
			String dummy1 = reply.username;
			String nickName = reply.nick;
			// Orders the two attendees by hash code.
			if (reply.username.hashCode() > AppState.getUserName().hashCode()) {
				dummy0 = reply.username;
				dummy1 = AppState.getUserName();
			}
			PengChanelChat chanel = TopicCache.getInstance().queryChat(adapter.topic.id, dummy0, dummy1);
			if (chanel == null) {
				bundle.putLong("topicId", adapter.topic.id);
				bundle.putString("attendee_0", dummy0);
				bundle.putString("attendee_1", dummy1);
				bundle.putString("targetNick", nickName);
				bundle.putInt("floor", reply.floor);
			} else {
				bundle.putLong("chanelId", chanel.cid);
				bundle.putInt("floor", reply.floor);
				bundle.putString("targetNick", nickName);
			}
			Intent intent = new Intent(adapter.activity, MessageActivity.class);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			adapter.activity.startActivity(intent);
		}
	}
}
