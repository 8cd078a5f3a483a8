package com.lanlalin.linefans.ui;

import android.content.Intent;

import com.lanlalin.linefans.widget.ConfirmDialogListener;

/**
 * Listener for the non-VIP prompt. onCancel starts the member recharge screen, and onConfirm does
 * nothing.
 */
class MemberRechargeConfirmListener implements ConfirmDialogListener {

	MemberRechargeConfirmListener(FaceBuyClickListener parent) {
		this.parent = parent;
	}
	
	final FaceBuyClickListener parent;

	@Override
	public void onConfirm() {

	}
	
	@Override
	public void onCancel() {
		final Intent StartIntent = new Intent(parent.adapter.activity.context,MemberRecharge.class);
		parent.adapter.activity.context.startActivity(StartIntent);
	}

}
