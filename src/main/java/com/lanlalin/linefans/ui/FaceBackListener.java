/*
 * Click handler that closes the pack detail screen by finishing FaceActivity1.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class FaceBackListener implements View.OnClickListener {

	FaceBackListener(FaceActivity1 activity) {
		this.activity = activity;
	}
	
	final FaceActivity1 activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
