/*
 * Toggles the face panel, but only while text input is active. Opening the panel also hides the
 * soft keyboard.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class RecordButtonListener implements View.OnClickListener {
	
	final MessageActivity activity;

	RecordButtonListener(final MessageActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		if (!activity.inputLocked) {

			if (activity.facePanelVisible) {
				activity.hideFacePanel();
			} else {
				activity.showFacePanel();
				activity.hideInputKeyboard();
			}

		}
	}

}
