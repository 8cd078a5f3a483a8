/*
 * One-shot timer job that asks the keyword search screen to refresh by sending it a message with
 * what 1 and obj "keyword".
 */
package com.lanlalin.linefans.ui;

import android.os.Message;

import java.util.TimerTask;

class KeywordRefreshTask extends TimerTask{
	final PullRefreshListener outer;

	KeywordRefreshTask(PullRefreshListener pullRefreshListener) {
		this.outer = pullRefreshListener;
	}

	@Override
	public void run(){
		// run() executes on the Timer's thread, so the work is passed to the activity through its
		// handler support.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = "keyword";
		outer.activity.getHandlerSupport().sendMessage(msg);
	}
}
