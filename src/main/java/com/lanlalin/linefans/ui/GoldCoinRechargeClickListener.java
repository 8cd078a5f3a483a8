/*
 * Shared click handler for both ConfirmDialog buttons: confirm starts the GoldCoinRecharge
 * activity from the stored ActivitySupport, and every click, confirm or cancel, then dismisses the
 * dialog.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.base.ActivitySupport;

class GoldCoinRechargeClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;
    private final ActivitySupport activity;

    GoldCoinRechargeClickListener(ConfirmDialog dialog2, ActivitySupport activitySupport) {
        dialog = dialog2;
        this.activity = activitySupport;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == dialog.confirmButton.getId()) {
            Intent i = new Intent(activity, GoldCoinRecharge.class);
            activity.startActivity(i);
        } else if (v.getId() == dialog.cancelButton.getId())
            ;
        dialog.dismiss();
    }
}
