/*
 * Opens the publish screen over the main screen with an explicit intent whose context is the main
 * activity.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

/**
 * The floating button opens the publish screen.
 */
class PublishClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    PublishClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.startActivity(new Intent(mainActivity, PublishTopicActivity.class));
    }
}
