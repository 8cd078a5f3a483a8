/*
 * Purchase dialog callback for the detail screen; onCancel sends the buy request using the id of
 * the pack shown in FaceActivity1.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.widget.ConfirmDialogListener;

class FaceBuyConfirmListener implements ConfirmDialogListener {

	FaceBuyConfirmListener(FaceBuyButtonListener parent) {
		this.parent = parent;
	}
	
	final FaceBuyButtonListener parent;

	@Override
	public void onConfirm() {

	}
	
	@Override
	public void onCancel() {
		QueryHelper.buyFace(parent.activity.iconPackage.getId());
	}

}
