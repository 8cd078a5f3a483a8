/*
 * Drives hold-to-talk recording on the voice button. A press starts an MP3 recording to a file
 * named by timestamp, a 60-second countdown and the overlay. Sliding more than 100 pixels up marks
 * the take as cancelled, and sliding back restores it. On release the recording stops, and the
 * file is sent unless it was cancelled, too short, or the peer is blocked. The overlay changes
 * only through messages to the activity's handler, and the timer is shared with
 * VoiceCountdownTask.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.kubility.demo.MP3Recorder;
import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.QueryHelper;

import java.util.Timer;

class VoiceTouchListener implements View.OnTouchListener {

    /**
     * File name of the current take, which is also used as its upload name.
     */
    String fileName = "";
    /**
     * Y position of the press, the base for the slide-to-cancel distance.
     */
    int touchStartY = 0;
    Timer countdownTimer;

    MP3Recorder recorder;

    /**
     * Set once the countdown for the last seconds shows; hint messages then carry what 1 instead
     * of 2.
     */
    boolean warned = false;
	/**
	 * Set when the button was released before the first tick; the countdown task then only resets
	 * the overlay.
	 */
	boolean tooShort = false;
	/**
	 * True only when recorder.start() returned without throwing, so a start that failed is never
	 * stopped or sent.
	 */
	boolean recorderStarted = false;

    final MessageActivity activity;

    VoiceTouchListener(final MessageActivity activity) {
        this.activity = activity;
    }

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The muted flag marks an active press, so a release without one does nothing.
            if (activity.muted) {
                activity.muted = false;

                // The flag is set on every press, so each release that follows a successful start
                // stops the recorder.
                if (activity.wasFacePanelOpen) {
                    if (recorderStarted) {
                        recorder.stop();
                    }
                    activity.wasFacePanelOpen = false;
                }

                // still 60 seconds left means the recording lasted under a second
                if (activity.recordSeconds == 60) {
					Message m = new Message();
					m.obj = "vioceleast";
					activity.handler.sendMessage(m);
					tooShort = true;
				} else {
					Message m = new Message();
					m.obj = "vioceInfoView";
					activity.handler.sendMessage(m);
					countdownTimer.cancel();
					// isRecording is false if the finger ended above the cancel line, and then the
					// take is not sent.
					if (activity.isRecording && recorderStarted) {
                        if (activity.blacklisted) {
                            activity.showToast("不能发送，您已将ta拉黑了。");
                        } else {
                            QueryHelper.sendVoice(AppState.getInstance().recorderDir + fileName, fileName);
                        }
					}
				}

            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {

        	// Any audio that is playing stops before recording starts.
        	activity.stopPlayback();

			touchStartY = (int) event.getY();
            activity.muted = true;
			warned = false;
			activity.voiceButton.setText("松开 结束");
            activity.wasFacePanelOpen = true;

			countdownTimer = new Timer();
			// The count is reset to 60 before scheduling, and the first tick, one second later,
			// makes it 59. This is how a release tells a press of under a second apart.
			activity.recordSeconds = 60;
			activity.recordingIndicator.updateMode(false, false);
			countdownTimer.schedule(new VoiceCountdownTask(this), 1000, 1000);
			
			
			activity.recordingIndicator.setVisibility(View.VISIBLE);
			activity.voiceButton.setSelected(true);
			
			
			// The same name is stored on the activity and here; a time of 12345 millis gives
			// 12345.mp3.
			long time = System.currentTimeMillis();
			activity.voiceFileName = time + ".mp3";
			fileName = time + ".mp3";
            // 44100 is the sample rate. A failure to start is logged and nothing is sent on release.
            recorder = new MP3Recorder(AppState.getInstance().recorderDir + fileName, 44100);
            recorder.setHandler(activity.handler);
            recorderStarted = false;
            try {
            	recorder.start();
            	recorderStarted = true;
            } catch (Exception e) {
            	Log.e("error", "prepare() failed");
            }
            
			// Here Y is relative to the button, so a press that starts well above it already
			// counts as cancelled.
			if (event.getY() < -100.f) {
				Message m = new Message();
				m.obj = "del";
				// warned was just cleared, so messages sent at press time always carry what 2.
				if (warned) {
					m.what = 1;
				} else {
					m.what = 2;
				}

				activity.handler.sendMessage(m);
				activity.isRecording = false;
			} else {
				Message m = new Message();
				m.obj = "ref";
				if (warned) {
					m.what = 1;
				} else {
					m.what = 2;
				}

				activity.handler.sendMessage(m);
				activity.isRecording = true;
			}

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (activity.muted) {
                // sliding more than 100px upwards cancels the recording
                if (event.getY() - touchStartY < -100.f) {

                    activity.isRecording = false;
                    Message m = new Message();
					m.obj = "del";
					if (warned) {
						m.what = 1;
					} else {
						m.what = 2;
					}
					activity.handler.sendMessage(m);
                } else {
                	Message m = new Message();
					m.obj = "ref";
					if (warned) {
						m.what = 1;
					} else {
						m.what = 2;
					}
					activity.handler.sendMessage(m);
                    activity.isRecording = true;
                }
            }
        }
        // Returning false does not consume the event, so the button still handles it too.
        return false;
    }
}
