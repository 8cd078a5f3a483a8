package com.lanlalin.linefans.ui;

import android.content.DialogInterface;

/**
 * Confirms the exit dialog: stops the service and finishes the screen.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitConfirmListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.stopService();
        mainActivity.finish();
    }
}
