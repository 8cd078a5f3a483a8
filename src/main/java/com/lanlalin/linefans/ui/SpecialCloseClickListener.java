/*
 * Closes the special-topic screen when the attached view is clicked.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class SpecialCloseClickListener implements
        View.OnClickListener {
    final SpecialPingMiActivity activity;

    SpecialCloseClickListener(SpecialPingMiActivity specialActivity) {
        activity = specialActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
