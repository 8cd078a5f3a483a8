package com.lanlalin.linefans.ui;

import android.view.View;

/**
 * Tab strip click: the view's tag holds the tab number 0..3, the pager page it shows.
 */
class MainTabClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainTabClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.pager.setCurrentItem((Integer) v.getTag());
    }
}
