/*
 * Receives the clear dialog's answer. The cache clearing and list reload run in onCancel, and
 * onConfirm does nothing.
 */
package com.lanlalin.linefans.widget;

import android.widget.Toast;

import com.lanlalin.linefans.bitmap.TopicCache;

class ClearConfirmCallback implements ConfirmDialogListener {

	private final ClearClickListener clearClickListener;

	ClearConfirmCallback(ClearClickListener clearClickListener) {
		this.clearClickListener = clearClickListener;
	}

	@Override
	public void onConfirm() {

	}

	@Override
	public void onCancel() {
		TopicCache.getInstance().clearChats();
		// Reloading after clearChats leaves an empty list, so the adapter falls back to its tip
		// row.
		clearClickListener.layout.reloadChats();
		Toast.makeText(clearClickListener.layout.context, "无需清空",
				Toast.LENGTH_SHORT);
	}

}
