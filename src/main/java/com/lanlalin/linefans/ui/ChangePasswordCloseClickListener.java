/*
 * Click handler that closes the given changePasswordActivity by calling finish on it.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class ChangePasswordCloseClickListener implements View.OnClickListener {

	final changePasswordActivity activity;

	ChangePasswordCloseClickListener(changePasswordActivity activityRef) {
		this.activity = activityRef;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
