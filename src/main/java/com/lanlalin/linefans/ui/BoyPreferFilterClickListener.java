/*
 * Handles a click that selects only the friend tab button and clears the school and discovery
 * buttons. It then puts MainActivity's newly adapter in BOY_PREFER filter mode.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.adapter.TopicFilterMode;

class BoyPreferFilterClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    BoyPreferFilterClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.tabButtonFriend.setSelected(true);
        mainActivity.tabButtonSchool.setSelected(false);
        mainActivity.tabButtonDiscovery.setSelected(false);
        mainActivity.newlyAdapter.setFilterMode(TopicFilterMode.BOY_PREFER);
    }
}
