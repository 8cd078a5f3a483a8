package com.lanlalin.linefans.ui;

import java.util.TimerTask;

/**
 * Closes the double-back exit window 2.5 s after the first press.
 */
class BackPressResetTask extends TimerTask {
    final MainActivity mainActivity;

    BackPressResetTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.lastBackTime = -1;
    }
}
