/*
 * Exit button handler for the game download dialog: it cancels the activity's downloadTask, then
 * dismisses the dialog.
 */
package com.lanlalin.linefans.ui;

import android.app.AlertDialog;
import android.view.View;

class GameExitListener implements View.OnClickListener {

	GameExitListener(GameActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	final GameActivity activity;
	private final AlertDialog dialog;
	

	@Override
	public void onClick(View v) {
		// downloadTask must already be set by the time this is clicked.
		activity.downloadTask.cancel();

		dialog.dismiss();
	}

}
