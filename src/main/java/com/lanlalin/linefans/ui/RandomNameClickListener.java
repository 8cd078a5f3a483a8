/*
 * Requests a random name through QueryHelper on each click and, unless an animation is already
 * running, plays the account_reset animation on the save button and schedules RandomNameResetTask
 * to end that state after 500 ms.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.network.QueryHelper;

import java.util.Timer;

class RandomNameClickListener implements View.OnClickListener {

	final AccountActivity activity;

	RandomNameClickListener(AccountActivity activityRef) {
		activity = activityRef;
	}

	@Override
	public void onClick(View v) {
		QueryHelper.queryRandomName();
		// The editing flag keeps repeated clicks from stacking animations and timers;
		// RandomNameResetTask clears it.
		if (!activity.editing) {
			Animation anim = AnimationUtils.loadAnimation(
					activity.context,
					R.anim.account_reset);
			anim.setInterpolator(new LinearInterpolator());
			if (anim != null) {
				activity.editing = true;
				activity.saveButton.startAnimation(anim);
			}
			Timer timer = new Timer();
			// The 1 ms period does not repeat the work, because the task cancels itself on its
			// first run.
			timer.schedule(new RandomNameResetTask(this), 500L, 1);
		}
	}
}
