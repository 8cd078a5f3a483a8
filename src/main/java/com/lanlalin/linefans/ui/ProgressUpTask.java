/*
 * Timer step for expanding a slide in TopicDetailActivity: each run raises slideOffset by
 * maxHeightDp and posts empty message 18 to the handler.
 */
package com.lanlalin.linefans.ui;

import java.util.TimerTask;

class ProgressUpTask extends TimerTask {
    final TopicDetailActivity activity;

    ProgressUpTask(TopicDetailActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void run() {
        this.activity.slideOffset += this.activity.maxHeightDp;
        this.activity.getHandlerSupport().sendEmptyMessage(18);
        // Once it reaches expandedHeight the offset is clamped to it, slideInProgress is cleared
        // and the task stops; with 100 and steps of 40 it goes 40, 80, then 100.
        if (this.activity.slideOffset >= this.activity.expandedHeight) {
            this.activity.slideOffset = this.activity.expandedHeight;
            this.activity.slideInProgress = false;
            cancel();
        }
    }
}
