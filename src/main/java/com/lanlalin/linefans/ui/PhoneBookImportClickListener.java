package com.lanlalin.linefans.ui;

import android.view.View;

/**
 * Imports the phone book from the settings screen.
 */
class PhoneBookImportClickListener implements View.OnClickListener {
    final SettingActivity activity;

    PhoneBookImportClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.importPhoneBook();
    }
}
