/*
 * On click, resets MainActivity to its first tab and then clears its panels.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class MainSecondaryClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainSecondaryClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.resetToFirstTab();
        mainActivity.clearPanels();
    }
}
