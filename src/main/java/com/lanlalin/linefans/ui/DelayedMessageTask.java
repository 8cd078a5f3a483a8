/*
 * Fires on a Timer background thread and posts message code 2 to the special-topic activity's
 * handler. SpecialRefreshClickListener schedules it 500 ms after asking for new topics.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {
    final SpecialRefreshClickListener owner;
    
    DelayedMessageTask(SpecialRefreshClickListener refreshListener) {
        super();
        owner = refreshListener;
    }
    
    public void run() {
        Message message = new Message();
        message.what = 2;
        // Handler.sendMessage may be called from this non-UI thread; the handler decides which
        // thread handles code 2.
        owner.activity.getHandlerSupport().sendMessage(message);
    }
}
