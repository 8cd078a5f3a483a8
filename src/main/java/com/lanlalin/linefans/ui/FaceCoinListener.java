/*
 * Dialog callback shown when coins run short on the detail screen; onCancel opens the
 * GoldCoinRecharge screen through the activity's context.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;

import com.lanlalin.linefans.widget.ConfirmDialogListener;

class FaceCoinListener implements ConfirmDialogListener {

	FaceCoinListener(FaceBuyButtonListener parent) {
		this.parent = parent;
	}
	
	final FaceBuyButtonListener parent;

	@Override
	public void onConfirm() {

	}
	
	@Override
	public void onCancel() {
		final Intent StartIntent = new Intent(parent.activity.context,GoldCoinRecharge.class);
		parent.activity.context.startActivity(StartIntent);
	}

}
