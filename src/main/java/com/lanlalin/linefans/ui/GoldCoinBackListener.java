/*
 * Click handler that closes the coin recharge screen by finishing GoldCoinRecharge.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class GoldCoinBackListener implements View.OnClickListener {

	GoldCoinBackListener(GoldCoinRecharge recharge) {
		this.activity = recharge;
	}
	
	final GoldCoinRecharge activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
