package com.lanlalin.linefans.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the filter bar outside its buttons closes it and the drawer.
 */
class BottomLayoutTouchListener implements View.OnTouchListener {
    final MainActivity mainActivity;

    BottomLayoutTouchListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mainActivity.drawerOpen) {
            mainActivity.hideDrawer();
            mainActivity.hideSearchBar();
        }
        return true;
    }
}
