/*
 * When media playback reaches its end, tells the message activity to run its stopPlayback routine.
 */
package com.lanlalin.linefans.ui;

import android.media.MediaPlayer;

class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {

	final MessageActivity activity;

	PlaybackCompleteListener(final MessageActivity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp) {
		activity.stopPlayback();
	}

}
