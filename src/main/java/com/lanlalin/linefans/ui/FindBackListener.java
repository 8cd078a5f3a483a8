/*
 * Click handler that closes the keyword topic search screen by finishing FindPingMiActivity.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class FindBackListener implements View.OnClickListener {

	FindBackListener(FindPingMiActivity activity) {
		this.activity = activity;
	}
	
	final FindPingMiActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
