/*
 * Shared click handler for both ConfirmDialog buttons: confirm starts MemberRecharge from the
 * stored ActivitySupport, and every click then dismisses the dialog.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

import com.lanlalin.linefans.ui.base.ActivitySupport;

class MemberOpenClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;
    private final ActivitySupport activity;

    MemberOpenClickListener(ConfirmDialog dialog2, ActivitySupport activity) {
        dialog = dialog2;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == dialog.confirmButton.getId()) {
            // The activity passed in, not the dialog, is the intent's context.
            Intent intent = new Intent(activity, MemberRecharge.class);
            activity.startActivity(intent);
        } else if (v.getId() == dialog.cancelButton.getId())
            ;
        dialog.dismiss();
    }
}
