package com.lanlalin.linefans.ui;

import android.view.View;

/**
 * The title's indicator opens or closes the drawer together with the filter bar; both share drawerOpen.
 */
class IndicatorClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    IndicatorClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        if (mainActivity.drawerOpen) {
            mainActivity.hideDrawer();
            mainActivity.hideSearchBar();
        } else {
            mainActivity.showDrawer();
            mainActivity.showSearchBar();
        }
    }
}
