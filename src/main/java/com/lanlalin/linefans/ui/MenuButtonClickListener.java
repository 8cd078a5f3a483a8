package com.lanlalin.linefans.ui;

import android.view.View;

/**
 * The title's menu button opens the feature menu panel.
 */
class MenuButtonClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MenuButtonClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.showFindPanel();
    }
}
