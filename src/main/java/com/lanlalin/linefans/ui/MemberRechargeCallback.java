/*
 * Callback for the membership offer shown by BubbleItemClickListener. onConfirm does nothing;
 * onCancel opens MemberRecharge with the BubbleActivity's context, reached through the listener
 * and its adapter.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;

import com.lanlalin.linefans.widget.ConfirmDialogListener;

class MemberRechargeCallback implements ConfirmDialogListener{
    
    final BubbleItemClickListener itemClick;
    
    MemberRechargeCallback(BubbleItemClickListener itemClick){
        this.itemClick = itemClick;
    }

	@Override
	public void onConfirm() {

	}

	/**
	 * The recharge page opens from this callback, not from onConfirm.
	 */
	@Override
	public void onCancel() {
		Intent intent = new Intent(this.itemClick.adapter.activity.context,MemberRecharge.class);
		this.itemClick.adapter.activity.context.startActivity(intent);
	}
	
}
