/*
 * Routes a click on any of the dialog's three buttons to the matching ThreeButtonListener callback
 * by comparing view ids, then always dismisses the dialog.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class ThreeButtonClickListener implements android.view.View.OnClickListener {

	final ThreeButtonDialog dialog;

	ThreeButtonClickListener(ThreeButtonDialog threeButtonDialog) {
		dialog = threeButtonDialog;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == dialog.leftButton.getId())
			dialog.listener.onLeftClick();
		else
		if (view.getId() == dialog.rightButton.getId())
			dialog.listener.onRightClick();
		else
		if (view.getId() == dialog.centerButton.getId())
			dialog.listener.onCenterClick();
		dialog.dismiss();
	}
}
