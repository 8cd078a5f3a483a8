/*
 * Routes a click on either dialog button to the matching ConfirmDialogListener method by comparing
 * view ids, then dismisses the dialog.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

/**
 * @ClassName: ConfirmDialogClickListener
 * @Description: 确认对话框点击监听
 */
class ConfirmDialogClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmDialogClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == dialog.cancelButton.getId()) {
			if (dialog.listener != null)
				dialog.listener.onCancel();
		} else if (v.getId() == dialog.okButton.getId()) {
			if (dialog.listener != null)
				dialog.listener.onConfirm();
		}

		// Runs for every click, even one whose id matches neither button.
		dialog.dismiss();
	}
}
