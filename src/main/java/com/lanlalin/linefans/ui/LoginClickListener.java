/*
 * Starts a ChangeAccountTask when both fields of changeLoginActivity are non-empty, otherwise
 * shows a toast.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.task.ChangeAccountTask;

class LoginClickListener implements View.OnClickListener {

	final changeLoginActivity activity;

	LoginClickListener(changeLoginActivity activityRef) {
		activity = activityRef;
	}

	@Override
	public void onClick(View v) {
		if (((activity.oldPasswordField.getText().toString().length() > 0))
				&& (activity.newPasswordField.getText().toString().length() > 0)) {
			// The text of oldPasswordField gets a pm_ prefix, so 12345 is passed as pm_12345, and
			// the text of newPasswordField is passed unchanged.
			new ChangeAccountTask(activity, String.format("pm_%s",
					activity.oldPasswordField.getText().toString()),
					activity.newPasswordField.getText().toString())
					.execute(new String[0]);
		} else
			activity.showToast("账号或密码不能为空");
	}
}
