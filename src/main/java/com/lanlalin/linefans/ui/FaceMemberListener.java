/*
 * Dialog callback for non-members on the detail screen; onCancel opens the MemberRecharge screen
 * using FaceActivity1's context.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;

import com.lanlalin.linefans.widget.ConfirmDialogListener;

class FaceMemberListener implements ConfirmDialogListener {

	FaceMemberListener(FaceBuyButtonListener parent) {
		this.parent = parent;
	}
	
	final FaceBuyButtonListener parent;

	@Override
	public void onConfirm() {

	}
	
	@Override
	public void onCancel() {
		final Intent StartIntent = new Intent(parent.activity.context,MemberRecharge.class);
		parent.activity.context.startActivity(StartIntent);
	}

}
