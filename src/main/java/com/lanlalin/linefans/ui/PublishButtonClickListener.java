/*
 * Rolls a random background for the post being composed by delegating to the publish activity.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class PublishButtonClickListener implements View.OnClickListener {
    final PublishTopicActivity activity;

    PublishButtonClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickRandomBackground();
    }
}
