/*
 * Starts payment for one recharge product. It logs the item and hands its pay code and the
 * activity to the channel handler; the stored position is used directly as the items index.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.sdkcombine.ChannelManager;

class RechargePayListener implements View.OnClickListener {

	final RechargeAdapter adapter;
	private final int position;

	RechargePayListener(RechargeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		Logger.logFormat("start pay : %s", adapter.activity.items.get(position).toString());
		ChannelManager.getChannelHandler().dispatch(adapter.activity.items.get(position).payCode, adapter.activity);
	}
}
