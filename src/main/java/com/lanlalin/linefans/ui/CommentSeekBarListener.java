/*
 * Maps progress to the comment's text sizes, e.g. progress 6 gives 16 and 16 times baseScale. It
 * then sends what=4 to the activity's animHandler.
 */
package com.lanlalin.linefans.ui;

import android.widget.SeekBar;

class CommentSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

	final MyCommentActivity activity;

	CommentSeekBarListener(MyCommentActivity mycommentactivity) {
		activity = mycommentactivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		activity.commentWidget.setTextSizes(i + 10.0F, (float) (i + 10) * activity.baseScale);
		activity.animHandler.sendEmptyMessage(4);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
