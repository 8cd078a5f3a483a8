/*
 * Click handler that closes the about screen by finishing the AboutActivity it was given.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {

	AboutCloseListener(AboutActivity aboutActivity) {
		activity = aboutActivity;
	}

	final AboutActivity activity;
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
