/*
 * Tab listener that sets gridAdapter on floorGrid when the tab id compares == to the literal "0";
 * other tabs change nothing.
 */
package com.lanlalin.linefans.ui;

import android.widget.TabHost;

class TabChangeListener2 implements TabHost.OnTabChangeListener {

    final TopicDetailActivity activity;

    TabChangeListener2(TopicDetailActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (tabId == "0")
            this.activity.floorGrid.setAdapter(this.activity.gridAdapter);
    }
}
