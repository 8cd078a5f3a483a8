package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.adapter.TopicFilterMode;

/**
 * Selects only the School tab and applies the girl-preferred filter to the newly list.
 */
class SchoolTabClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    SchoolTabClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Exactly one of the three tab buttons stays selected.
        mainActivity.tabButtonFriend.setSelected(false);
        mainActivity.tabButtonSchool.setSelected(true);
        mainActivity.tabButtonDiscovery.setSelected(false);
        mainActivity.newlyAdapter.setFilterMode(TopicFilterMode.GIRL_PREFER);
    }
}
