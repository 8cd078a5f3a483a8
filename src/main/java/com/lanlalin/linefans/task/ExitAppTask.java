/*
 * Timer callback that, when it fires, exits the application through the activity held by the given
 * VersionCheckTask.
 */
package com.lanlalin.linefans.task;

import java.util.TimerTask;

class ExitAppTask extends TimerTask {
	final VersionCheckTask task;

	ExitAppTask(VersionCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.getEimApplication().exit();
	}
}
