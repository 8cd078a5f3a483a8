/*
 * Action callback that closes the face panel and the soft keyboard of the message screen.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.widget.ActionListener;

class ResetRecordCallback implements ActionListener {

	final MessageActivity activity;

	ResetRecordCallback(final MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		activity.hideFacePanel();
		activity.hideInputKeyboard();
	}

}
