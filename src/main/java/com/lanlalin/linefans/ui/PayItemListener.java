/*
 * Starts payment for one membership entry. It logs the entry, then passes its pay code and the
 * activity to the current channel handler.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.image.Logger;
import com.lanlalin.linefans.sdkcombine.ChannelManager;

class PayItemListener implements View.OnClickListener {

	final MemberListAdapter adapter;
	
	private final int position;

	PayItemListener(MemberListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		// The position is a list row, and minus one skips the VIP card, so row 1 pays for
		// items.get(0).
		Logger.logFormat("start pay : %s", adapter.activity.items.get(position - 1).toString());
		ChannelManager.getChannelHandler().dispatch(adapter.activity.items.get(position - 1).payCode, adapter.activity);
	}

}
