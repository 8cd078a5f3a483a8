/*
 * On click, opens MainActivity's group panel; the listener holds only the activity reference.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class MainActionClickListener2 implements View.OnClickListener {
    final MainActivity mainActivity;

    MainActionClickListener2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.showGroupPanel();
    }
}
