/*
 * Long-pressing a reply row posts the same MSG_REPLY_TO message as a tap, with the floor in arg1
 * and the text in obj, to the application's current activity.
 */
package com.lanlalin.linefans.adapter;

import android.os.Message;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.EvaluateItem;

class ReplyLongClickListener implements View.OnLongClickListener {
	final TopicDetailAdapter adapter;
	private final EvaluateItem reply;

	ReplyLongClickListener(TopicDetailAdapter adapter, EvaluateItem reply) {
		this.adapter = adapter;
		this.reply = reply;
	}

	public boolean onLongClick(View v) {
		Message message = new Message();
		message.what = TopicDetailActivity.MSG_REPLY_TO;
		message.arg1 = reply.floor;
		message.obj = reply.msg;
		adapter.activity.getEimApplication().sendMsgToCurrentActivity(message);
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true;
	}
}
