/*
 * Timer step for collapsing a slide in TopicDetailActivity: each run lowers slideOffset by
 * maxHeightDp and posts empty message 18 to the handler.
 */
package com.lanlalin.linefans.ui;

import java.util.TimerTask;

class ProgressDownTask extends TimerTask {

    final TopicDetailActivity activity;

    ProgressDownTask(TopicDetailActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void run() {
        this.activity.slideOffset -= this.activity.maxHeightDp;
        this.activity.getHandlerSupport().sendEmptyMessage(18);
        // At zero or below the offset is clamped to 0, slideInProgress is cleared and the task
        // stops; from 50 in steps of 20 it goes 30, 10, then 0.
        if (this.activity.slideOffset <= 0) {
            this.activity.slideOffset = 0;
            this.activity.slideInProgress = false;
            cancel();
        }
    }
}
