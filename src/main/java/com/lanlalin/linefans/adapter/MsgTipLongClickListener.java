/*
 * Toggles a message-tip row's action button between visible and invisible on long press. It also
 * wires that button to a MsgTipDeleteListener, which reads the holder and outer adapter from this
 * listener.
 */
package com.lanlalin.linefans.adapter;

import android.view.View;

import com.lanlalin.linefans.ui.holder.MsgTipHolder;

class MsgTipLongClickListener implements View.OnLongClickListener {

	public MsgTipsAdapter adapter;
	public MsgTipHolder holder;

	final MsgTipsAdapter outer;
	
	public MsgTipLongClickListener(MsgTipsAdapter outer, MsgTipsAdapter adapter,
			MsgTipHolder holder) {
		
		this.outer = outer;
		
		this.adapter = adapter;
		this.holder = holder;
		this.holder.actionButton.setOnClickListener(new MsgTipDeleteListener(this));
	}

	public boolean onLongClick(View v) {

		if (this.holder.actionButton.getVisibility() == View.VISIBLE) {
			this.holder.actionButton.setVisibility(View.INVISIBLE);
		} else {
			this.holder.actionButton.setVisibility(View.VISIBLE);
		}
		// Returning true consumes the long press.
		return true;
	}
	
}
