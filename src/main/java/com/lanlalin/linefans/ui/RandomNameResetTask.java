/*
 * Runs once from RandomNameClickListener's timer: clears activity.editing, sends message 1 to the
 * activity handler, then cancels itself.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;

import java.util.TimerTask;

class RandomNameResetTask extends TimerTask {

	final RandomNameClickListener owner;

	RandomNameResetTask(RandomNameClickListener ownerRef) {
		owner = ownerRef;
	}

	@Override
	public void run() {
		owner.activity.editing = false;
		Message msg = new Message();
		msg.what = 1;
		owner.activity.handler.sendMessage(msg);
		cancel();
	}
}
