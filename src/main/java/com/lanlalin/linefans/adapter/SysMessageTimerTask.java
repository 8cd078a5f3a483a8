/*
 * One-shot timer task that posts a message with what 1 and obj "sys" to MainActivity through the
 * application, then clears the adapter's refresh flag and cancels itself. It runs on the Timer's
 * thread, not the UI thread.
 */
package com.lanlalin.linefans.adapter;

import android.os.Message;

import com.lanlalin.linefans.im.XmppManager;
import com.lanlalin.linefans.ui.MainActivity;

import java.util.TimerTask;

class SysMessageTimerTask extends TimerTask {
	
	final RefreshClickListener owner;

	SysMessageTimerTask(RefreshClickListener owner) {
		super();
		this.owner = owner;
	}
	
	@Override
    public void run() { 
		Message msg = new Message();
        msg.what = 1;
        msg.obj = "sys";
        XmppManager.getInstance().getApplication().sendMsgToActivity(MainActivity.class, msg);
        this.owner.owner.flag = false;
        this.cancel();
    }

}
