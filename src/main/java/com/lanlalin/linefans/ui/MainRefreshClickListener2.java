/*
 * On click, slides MainActivity's header back in and then hides its drawer, in that order.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class MainRefreshClickListener2 implements View.OnClickListener {
    final MainActivity mainActivity;

    MainRefreshClickListener2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.slideHeaderIn();
        mainActivity.hideDrawer();
    }
}
