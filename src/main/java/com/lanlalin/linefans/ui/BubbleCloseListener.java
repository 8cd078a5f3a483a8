/*
 * Click listener that finishes the given BubbleActivity on any click.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class BubbleCloseListener implements View.OnClickListener {

	private final BubbleActivity activity;

	BubbleCloseListener(BubbleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
