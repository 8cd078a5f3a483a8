/*
 * Runs once a second on the timer thread during a voice recording and counts the activity's
 * recordSeconds down from 60.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;
import android.view.MotionEvent;

import java.util.TimerTask;

class VoiceCountdownTask extends TimerTask {

	final VoiceTouchListener touchListener;

    VoiceCountdownTask(final VoiceTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {

        touchListener.activity.recordSeconds--;
        // After a recording that was too short, the timer only resets the overlay: two ticks
        // later, at 58, it sends the reset message and stops.
        if (touchListener.tooShort) {
			if (touchListener.activity.recordSeconds == 58) {
				Message m = new Message();
				m.obj = "vioceInfoView";
				touchListener.activity.handler.sendMessage(m);
				touchListener.countdownTimer.cancel();
			}
		} else {
			// During the last nine seconds the count left is sent for display, and warned is set
			// so that later hint messages carry what 1.
			if (touchListener.activity.recordSeconds < 10 && touchListener.activity.recordSeconds > 0) {
				Message m = new Message();
				m.what = touchListener.activity.recordSeconds;
				m.obj = "timeValue";
				touchListener.activity.handler.sendMessage(m);
				touchListener.warned = true;
			}
			if (touchListener.activity.recordSeconds <= 0) {
				touchListener.countdownTimer.cancel();
				// time is up: simulate releasing the voice button
				MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0);
				// The touch event is dispatched on the UI thread. This synthetic ACTION_UP runs
				// the release path in VoiceTouchListener, which stops the recording and sends it.
				touchListener.activity.runOnUiThread(() -> touchListener.activity.voiceButton.dispatchTouchEvent(event));
			}
		}

    }

}
