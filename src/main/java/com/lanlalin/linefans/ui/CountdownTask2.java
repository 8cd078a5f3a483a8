/*
 * Timer step that collapses the panel: each run lowers the shared offset by one grid column and
 * sends message 2 to the activity's handler.
 */
package com.lanlalin.linefans.ui;

import java.util.TimerTask;

class CountdownTask2 extends TimerTask {

	final MessageActivity activity;

	CountdownTask2(final MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.panelHeightOffset -= activity.gridColumnDp;

		activity.getHandlerSupport().sendEmptyMessage(2);

		// An overshoot is clamped to zero; then the animating flag is cleared and the task cancels
		// itself.
		if (activity.panelHeightOffset <= 0) {
			activity.panelHeightOffset = 0;
			activity.panelAnimating = false;
			cancel();
		}
	}

}
