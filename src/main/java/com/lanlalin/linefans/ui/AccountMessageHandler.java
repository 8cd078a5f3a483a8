/*
 * Clears the animation on the activity's saveButton when a message with what equal to 1 arrives;
 * all other messages are ignored.
 */
package com.lanlalin.linefans.ui;

import android.os.Handler;
import android.os.Message;

class AccountMessageHandler extends Handler {

	final AccountActivity activity;

	AccountMessageHandler(AccountActivity accountactivity) {
		activity = accountactivity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == 1)
			activity.saveButton.clearAnimation();
	}
}
