/*
 * Handles a click that selects the discovery tab button and deselects the friend and school tab
 * buttons. It then switches MainActivity's newly adapter to the ALL filter mode.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.adapter.TopicFilterMode;

class AllFilterClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    AllFilterClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.tabButtonFriend.setSelected(false);
        mainActivity.tabButtonSchool.setSelected(false);
        mainActivity.tabButtonDiscovery.setSelected(true);
        mainActivity.newlyAdapter.setFilterMode(TopicFilterMode.ALL);
    }
}
