/*
 * Click handler that closes the game screen by finishing GameActivity.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class GameBackListener implements View.OnClickListener {

	GameBackListener(GameActivity activity) {
		this.activity = activity;
	}
	
	final GameActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
