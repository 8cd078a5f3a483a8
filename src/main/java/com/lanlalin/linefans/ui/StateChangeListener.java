/*
 * Mirrors the input switch of TopicDetailActivity into inputShown and notifies the current
 * activity with numbered messages.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;

import com.lanlalin.linefans.widget.OnSwitchStateListener;

class StateChangeListener implements OnSwitchStateListener {

    final TopicDetailActivity activity;

    StateChangeListener(TopicDetailActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onStateChanged(boolean state) {
        this.activity.inputShown = state;

        // When shown, message 48 carries arg1 1 for replyFloor -1 and 2 otherwise, the same codes
        // InputTextWatcher uses for blank text, then message 34 follows and loading is hidden;
        // when hidden only message 33 is sent.
        if (state) {
            if (this.activity.replyFloor == -1) {
                Message msgInfo = new Message();
                msgInfo.what = 48;
                msgInfo.arg1 = 1;
                activity.getEimApplication().sendMsgToCurrentActivity(msgInfo);
            } else {
                Message msgInfo = new Message();
                msgInfo.what = 48;
                msgInfo.arg1 = 2;
                activity.getEimApplication().sendMsgToCurrentActivity(msgInfo);
            }
            Message msgInfo = new Message();
            msgInfo.what = 34;
            activity.getEimApplication().sendMsgToCurrentActivity(msgInfo);
            this.activity.hideLoading();
        } else {
            Message msgInfo = new Message();
            msgInfo.what = 33;
            activity.getEimApplication().sendMsgToCurrentActivity(msgInfo);
        }
    }
}
