/*
 * Collects the password fields of changePasswordActivity on click and submits a password change
 * through QueryHelper only when the new password and its repeat match.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.network.QueryHelper;

class ChangePasswordClickListener implements View.OnClickListener {

	final changePasswordActivity activity;

	ChangePasswordClickListener(changePasswordActivity activityRef) {
		activity = activityRef;
	}

	@Override
	public void onClick(View v) {
		String oldPassword;
		// Tourist users send an empty old password, and their old-password field is not read.
		if (AppState.getInstance().getUserInfo().isTourist()) {
			oldPassword = "";
		} else {
			oldPassword = this.activity.oldPasswordField.getText().toString();
		}

		String newPassword = this.activity.newPasswordField.getText().toString();
		String reNewPassword = this.activity.confirmPasswordField.getText()
				.toString();
		// Any difference between the two new entries skips the request and shows a toast instead.
		if ((newPassword.contentEquals(reNewPassword))
				&& (reNewPassword.contentEquals(newPassword)))
			QueryHelper.changePengmiPassword(oldPassword, newPassword);
		else
			this.activity.showToast("再次输入密码不同");
	}
}
