package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.task.VersionCheckTask;

/**
 * The update button: asks the server about the version, as the start does.
 */
class AboutSiteClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutSiteClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new VersionCheckTask(activity).execute();
	}
}
