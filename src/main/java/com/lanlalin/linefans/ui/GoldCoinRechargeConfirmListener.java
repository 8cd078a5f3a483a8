/*
 * Dialog callback for the pack list when coins run short; onCancel opens the GoldCoinRecharge
 * screen using the list activity's context, reached through parent.adapter.activity.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;

import com.lanlalin.linefans.widget.ConfirmDialogListener;

class GoldCoinRechargeConfirmListener implements ConfirmDialogListener {

	GoldCoinRechargeConfirmListener(FaceBuyClickListener parent) {
		this.parent = parent;
	}
	
	final FaceBuyClickListener parent;

	@Override
	public void onConfirm() {

	}
	
	@Override
	public void onCancel() {
		final Intent StartIntent = new Intent(parent.adapter.activity.context,GoldCoinRecharge.class);
		parent.adapter.activity.context.startActivity(StartIntent);
	}

}
