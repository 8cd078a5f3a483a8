/*
 * Closes the settings screen when the attached view is clicked.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class SettingCloseClickListener implements
        View.OnClickListener {
    final SettingActivity activity;

    SettingCloseClickListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
