/*
 * Shared click handler for both ConfirmDialog buttons: when the clicked id matches the confirm
 * button it asks QueryHelper to buy the stored face id, and every click then dismisses the dialog.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.network.QueryHelper;

class BuyFaceClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;
    private final int faceId;

    BuyFaceClickListener(ConfirmDialog dialog2, int faceId) {
        dialog = dialog2;
        this.faceId = faceId;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == dialog.confirmButton.getId()) {
            QueryHelper.buyFace(faceId);
        } else if (v.getId() == dialog.cancelButton.getId())
            ;
        dialog.dismiss();
    }
}
