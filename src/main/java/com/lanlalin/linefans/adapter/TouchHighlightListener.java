/*
 * Touch listener that gives rows a pressed highlight. ACTION_DOWN paints a half-transparent grey
 * background, and ACTION_UP or ACTION_CANCEL clears it to transparent.
 */
package com.lanlalin.linefans.adapter;

import android.view.MotionEvent;
import android.view.View;

class TouchHighlightListener implements View.OnTouchListener {
	final TopicDetailAdapter adapter;

	TouchHighlightListener(TopicDetailAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundColor(0x88888888);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			v.setBackgroundColor(0x00000000);
		}
		// Returning false leaves the event unconsumed, so the row's click and long-click listeners
		// still receive it.
		return false;
	}
}
