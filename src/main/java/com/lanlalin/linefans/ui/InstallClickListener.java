/*
 * Reopens the installer for the downloaded APK, using the file path of the task behind the
 * DownloadHandler.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class InstallClickListener implements View.OnClickListener {

	final DownloadHandler handler;

	InstallClickListener(DownloadHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		this.handler.task.installApk(this.handler.task.filePath);
	}

}
