/*
 * Shared click handler for the ConfirmDialog buttons: confirm starts MemberRecharge using the
 * dialog's own activity field as context, and every click dismisses the dialog.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

class OpenRechargeClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    OpenRechargeClickListener(ConfirmDialog dialog2) {
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == dialog.confirmButton.getId()) {
            Intent intent = new Intent(dialog.activity, MemberRecharge.class);
            dialog.activity.startActivity(intent);
        } else if (v.getId() == dialog.cancelButton.getId())
            ;
        dialog.dismiss();
    }
}
