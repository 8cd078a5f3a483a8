/*
 * Closes MyPingMiActivity by calling finish when the view it is attached to is clicked.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {

	final MyPingMiActivity activity;

	FinishClickListener(MyPingMiActivity mypingmiactivity) {
		activity = mypingmiactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
