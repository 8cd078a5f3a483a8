package com.lanlalin.linefans.ui;

import android.view.View;

/**
 * A click on the open drawer's background closes it and the filter bar.
 */
class DrawerClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    DrawerClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.hideDrawer();
        mainActivity.hideSearchBar();
    }
}
