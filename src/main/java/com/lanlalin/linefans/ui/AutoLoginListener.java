/*
 * Dialog callback whose confirm does nothing; cancel starts a RebornTask, with an empty argument
 * array, on the activity of the AccountDeleteClickListener passed in.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.task.RebornTask;
import com.lanlalin.linefans.widget.ConfirmDialogListener;

class AutoLoginListener implements ConfirmDialogListener {

	final AccountDeleteClickListener handler;

    AutoLoginListener(AccountDeleteClickListener handler) {
	    this.handler = handler;
    }

	@Override
    public void onConfirm() {
    }

	@Override
    public void onCancel() {
	    new RebornTask(handler.activity).execute(new String[0]);
    }
}
