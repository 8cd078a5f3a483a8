/*
 * On the first click shows a one-time prompt with the user's account name, whose cancel button
 * leads on to changePasswordActivity; later clicks open that activity directly.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.bitmap.AppState;
import com.lanlalin.linefans.widget.ConfirmDialog;

class FirstChangePasswordClickListener implements View.OnClickListener {

	final AccountActivity activity;

	FirstChangePasswordClickListener(AccountActivity activityRef) {
		activity = activityRef;
	}

	@Override
	public void onClick(View v) {
		// the account name prompt is shown only the first time
		if (!AppState.getInstance().isFirstPlayed("fristChangePassword")) {
			// Marked before showing, so the prompt never reappears even if it is dismissed without
			// a choice.
			AppState.getInstance().markFirstPlayed("fristChangePassword");
			// This ConfirmDialog is the widget class imported above, not the one in this package.
			ConfirmDialog d = new ConfirmDialog(activity.context);
			d.setTitleText("账号管理");
			d.setMessage("亲，你的碰密号是" + "\"" + AppState.getInstance().getPlainUserName()
					+ "\"" + ",\n用此号+密码可以再次登录哦!");
			d.setListener(new ChangePasswordPromptListener(this));
			d.show();
		} else {
			Intent intent = new Intent(activity,
					changePasswordActivity.class);
			activity.startActivity(intent);
		}
	}
}
