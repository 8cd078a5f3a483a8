/*
 * Listener for the one-time account prompt built by FirstChangePasswordClickListener: confirm does
 * nothing, and cancel opens changePasswordActivity from the owner's AccountActivity.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;

import com.lanlalin.linefans.widget.ConfirmDialogListener;

class ChangePasswordPromptListener implements ConfirmDialogListener {
	 final FirstChangePasswordClickListener owner;
	 
	 ChangePasswordPromptListener(FirstChangePasswordClickListener ownerRef){
	   owner = ownerRef;
	 }

	@Override
    public void onConfirm() {
    }

	@Override
    public void onCancel() {
		 Intent intent = new Intent(owner.activity,
                 changePasswordActivity.class);
		 owner.activity.startActivity(intent);
    }

}
