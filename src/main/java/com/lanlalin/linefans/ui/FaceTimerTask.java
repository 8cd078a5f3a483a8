/*
 * On each timer tick, posts message code 2 to the activity the application reports as current.
 * Message.obtain takes a pooled message instead of allocating one.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;

import java.util.TimerTask;

class FaceTimerTask extends TimerTask{
    
    final FaceActivity activity;
    
    FaceTimerTask( FaceActivity activity ){
        this.activity = activity;
    }

	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = 2;
		this.activity.getEimApplication().sendMsgToCurrentActivity(msg);
	}
    
}
