/*
 * Pay button handler: it logs the chosen PayItem, then hands its payCode and the recharge activity
 * to the channel handler for payment.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.sdkcombine.ChannelManager;
import com.lanlalin.linefans.sdkcombine.purchase.PayItem;

class GoldCoinPayListener implements View.OnClickListener {

	GoldCoinPayListener(GoldCoinAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	final GoldCoinAdapter adapter;
	private final int position;

	@Override
	public void onClick(View v) {

		Logger.logFormat("start pay : %s", ((PayItem) adapter.activity.rechargeItems.get(position)).toString());
		// The item is read by position at click time, so rechargeItems must still hold that index
		// when the button is pressed.
		ChannelManager.getChannelHandler().dispatch(((PayItem) adapter.activity.rechargeItems.get(position)).payCode, adapter.activity);
	}

}
