/*
 * Main-thread handler that updates the voice recording overlay. Each message names its event in
 * obj and carries a number in what. Messages with a null obj are ignored. Each known type is
 * compared in turn, so an unknown type changes nothing.
 */
package com.lanlalin.linefans.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MessageHandler extends Handler {

	final MessageActivity activity;

    MessageHandler(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			String tpye = (String) msg.obj;
			// For this type, what is the level passed to the indicator.
			if ("voiceVount".equals(tpye)) {
				if (null != activity.recordingIndicator) {
					activity.recordingIndicator.setVoiceCount(msg.what);
				}
			}
			if ("del".equals(tpye)) {
				if (null != activity.recordingIndicator) {
					activity.recordingIndicator.setText("松开手指,取消发送");
					// A what of 2 means no countdown warning has been shown yet, so only then does
					// the mode change. With 1, only the hint text changes and the countdown
					// display stays.
					if (msg.what == 2) {
						activity.recordingIndicator.updateMode(false, true);
					}
				}

			}
			if ("ref".equals(tpye)) {
				if (null != activity.recordingIndicator) {
					activity.recordingIndicator.setText("手指上滑,取消发送");
					if (msg.what == 2) {
						activity.recordingIndicator.updateMode(false, false);
					}
				}
			}
			// Here what holds the seconds left, which are shown as text.
			if ("timeValue".equals(tpye)) {
				if (null != activity.recordingIndicator) {
					activity.recordingIndicator.setText1("" + msg.what);
					activity.recordingIndicator.updateMode(true, false);
				}
			}

			// These last two types expect recordingIndicator to be set, because they do not check
			// it for null.
			if ("vioceInfoView".equals(tpye)) {
				activity.voiceButton.setText("按住 说话");
				activity.recordingIndicator.setVisibility(View.INVISIBLE);
				activity.voiceButton.setSelected(false);
				activity.recordingIndicator.updateMode(false, false);
			}
			if ("vioceleast".equals(tpye)) {
				activity.recordingIndicator.setText("说话时间太短");
				activity.recordingIndicator.setText1("!");
				activity.recordingIndicator.updateMode(true, false);
			}
		}
	}

}
