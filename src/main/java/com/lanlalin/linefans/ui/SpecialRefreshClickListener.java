/*
 * Refreshes the current subject's topics. It asks the server for topics from the newest cached id
 * in direction "up". Half a second later, DelayedMessageTask posts message 2 to the activity's
 * handler.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.FetchSubjectTopicList2;

import java.util.Timer;

class SpecialRefreshClickListener implements
        View.OnClickListener {
    final SpecialPingMiActivity activity;

    SpecialRefreshClickListener(SpecialPingMiActivity specialActivity) {
        activity = specialActivity;
    }

    @Override
    public void onClick(View view) {
        // The subject id and newest topic id come from TopicCache, so its subjectInfo must already
        // be set.
        QueryHelper.askForSubjectTopicList(TopicCache.getInstance().subjectInfo.id,
                TopicCache.getInstance().subjectInfo.getNewestTopicId(),
                FetchSubjectTopicList2.FetchDirection.up);
        (new Timer()).schedule(new DelayedMessageTask(this), 500L);
    }
}
