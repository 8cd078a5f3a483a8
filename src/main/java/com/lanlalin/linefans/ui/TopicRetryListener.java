/*
 * On a load-more request it loads evaluations of currentTopic into the current page view and,
 * after one second, has TopicRetryTask post a refresh message.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.widget.OnLoadMoreListener;

import java.util.Timer;

class TopicRetryListener implements OnLoadMoreListener {
    final TopicDetailActivity activity;

    TopicRetryListener(TopicDetailActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onLoadMore() {
        this.activity.currentPageView
                .loadEvaluations(this.activity.currentTopic);
        new Timer().schedule(new TopicRetryTask(this), 1000L);
    }
}
