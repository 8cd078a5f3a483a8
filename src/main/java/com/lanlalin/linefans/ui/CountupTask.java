/*
 * Timer step that expands the panel: each run raises the shared offset by one grid column and
 * sends message 2 to the activity's handler.
 */
package com.lanlalin.linefans.ui;

import java.util.TimerTask;

class CountupTask extends TimerTask {

	final MessageActivity activity;

    CountupTask(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.panelHeightOffset += activity.gridColumnDp;

        activity.getHandlerSupport().sendEmptyMessage(2);

        // Example: offset 90, step 20 and saved height 100 give 110 on the next run, which is
        // clamped to 100, and the task then stops.
        if (activity.panelHeightOffset >= activity.savedPanelHeight) {
            activity.panelHeightOffset = activity.savedPanelHeight;
            activity.panelAnimating = false;
            cancel();
        }

    }

}
