/*
 * Dismisses the exit dialog by cancelling it, which leaves the service running and the screen
 * open; the button index is ignored.
 */
package com.lanlalin.linefans.ui;

import android.content.DialogInterface;

/**
 * Cancels the exit dialog.
 */
class ExitCancelListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ExitCancelListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
