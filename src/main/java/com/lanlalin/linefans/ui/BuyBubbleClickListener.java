/*
 * Shared click handler for both ConfirmDialog buttons: when the clicked id matches the confirm
 * button it asks QueryHelper to buy the stored bubble id, and every click, confirm or cancel, then
 * dismisses the dialog.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.network.QueryHelper;

class BuyBubbleClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;
    private final int bubbleId;

    BuyBubbleClickListener(ConfirmDialog dialog2, int bubbleId) {
        dialog = dialog2;
        this.bubbleId = bubbleId;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == dialog.confirmButton.getId()) {
            QueryHelper.buyBubble(bubbleId);
        } else if (v.getId() == dialog.cancelButton.getId())
            ;
        dialog.dismiss();
    }
}
