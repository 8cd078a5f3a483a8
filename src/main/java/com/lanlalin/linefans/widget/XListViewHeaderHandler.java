/*
 * Applies header states posted by XListViewHeader.setState. It uses arg1, the state before the
 * change, to choose the arrow animation.
 */
package com.lanlalin.linefans.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanlalin.linefans.R;

class XListViewHeaderHandler extends Handler {

	private final XListViewHeader header;

	XListViewHeaderHandler(XListViewHeader header) {
		this.header = header;
	}

	@Override
	public void handleMessage(Message msg) {
		int state = msg.what;
		int previousState = msg.arg1;

		// Loading (2) swaps the arrow for the progress bar; every other state shows the arrow
		// again.
		if (state == 2) {
			header.arrowImage.clearAnimation();
			header.arrowImage.setVisibility(View.INVISIBLE);
			header.progressBar.setVisibility(View.VISIBLE);
		} else {
			header.arrowImage.setVisibility(View.VISIBLE);
			header.progressBar.setVisibility(View.INVISIBLE);
		}

		switch (msg.what) {
		case 0:
			// Leaving the ready state flips the arrow back down. Leaving loading clears the
			// arrow's animation so it shows unrotated.
			if (previousState == 1) {
				header.arrowImage.startAnimation(header.rotateDown);
			}
			if (previousState == 2) {
				header.arrowImage.clearAnimation();
			}
			header.hintText.setText(R.string.xlistview_header_hint_normal);
			break;
		case 1:
			// Entering the ready state flips the arrow up and shows the release hint.
			if (previousState != 1) {
				header.arrowImage.clearAnimation();
				header.arrowImage.startAnimation(header.rotateUp);
				header.hintText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case 2:
			header.hintText.setText(R.string.xlistview_header_hint_loading);
			break;
		default:
		}
	}

}
