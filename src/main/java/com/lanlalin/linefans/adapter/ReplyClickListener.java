/*
 * Tapping a reply row posts a MSG_REPLY_TO message to the activity the application marks as
 * current. The message carries the reply's floor in arg1 and its text in obj.
 */
package com.lanlalin.linefans.adapter;

import android.os.Message;
import android.view.View;

import com.lanlalin.linefans.ui.TopicDetailActivity;
import com.lanlalin.linefans.ui.model.EvaluateItem;

class ReplyClickListener implements View.OnClickListener {
	final TopicDetailAdapter adapter;
	private final EvaluateItem reply;

	ReplyClickListener(TopicDetailAdapter adapter, EvaluateItem reply) {
		this.adapter = adapter;
		this.reply = reply;
	}

	public void onClick(View v) {
			Message message = new Message();
			message.what = TopicDetailActivity.MSG_REPLY_TO;
			message.arg1 = reply.floor;
			message.obj = reply.msg;
			adapter.activity.getEimApplication().sendMsgToCurrentActivity(message);
		}
}
