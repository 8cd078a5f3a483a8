package com.lanlalin.linefans.ui;

import android.view.View;

/**
 * Leaves the guide for the gender choice of the first-run registration.
 */
class GuidanceStartClickListener implements View.OnClickListener {
	final GuidanceActivity activity;

	GuidanceStartClickListener(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(Select_Gender_Activity.class);
		activity.finish();
	}
}
