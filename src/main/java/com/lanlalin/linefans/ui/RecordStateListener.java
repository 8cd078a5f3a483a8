/*
 * Closes the face panel when the switch reports a change to recording; a change the other way
 * leaves the panel as it is.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.widget.OnSwitchStateListener;

class RecordStateListener implements OnSwitchStateListener {

	final MessageActivity activity;
	
    RecordStateListener(final MessageActivity activity) {
        this.activity = activity;
    }

    public void onStateChanged(boolean switchToRecording) {

        if (switchToRecording) {
            activity.hideFacePanel();
        }

    }

}
