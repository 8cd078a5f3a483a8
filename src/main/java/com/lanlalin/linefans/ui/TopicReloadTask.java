/*
 * One-shot timer task that posts MSG_REFRESH_COMMENTS to TopicDetailActivity's handler for the
 * listener that scheduled it.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;

import java.util.TimerTask;

class TopicReloadTask extends TimerTask {

    final TopicReloadListener owner;

    TopicReloadTask(TopicReloadListener ownerRef) {
        owner = ownerRef;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = TopicDetailActivity.MSG_REFRESH_COMMENTS;
        this.owner.activity.getHandlerSupport().sendMessage(msg);
    }
}
