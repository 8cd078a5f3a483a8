/*
 * Dialog callback for buying a face pack from the pack list: it keeps the list's click listener
 * and the chosen pack. When the dialog reports onCancel, it sends the purchase request for that
 * pack's id.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.IconPackage;
import com.lanlalin.linefans.widget.ConfirmDialogListener;

class BuyFaceConfirmListener implements ConfirmDialogListener {

	BuyFaceConfirmListener(FaceBuyClickListener parent, IconPackage pack) {
		this.parent = parent;
		this.pack = pack;
	}
	
	final FaceBuyClickListener parent;
	private final IconPackage pack;

	@Override
	public void onConfirm() {

	}
	
	@Override
	public void onCancel() {
		// Only the pack id is sent; onConfirm above takes no action.
		QueryHelper.buyFace(pack.getId());
	}

}
