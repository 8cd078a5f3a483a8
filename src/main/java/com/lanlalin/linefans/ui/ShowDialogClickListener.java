/*
 * Opens the three-button photo dialog from the publish screen. DialogCallback routes the buttons
 * back to the publish activity.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final PublishTopicActivity activity;

    ShowDialogClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThreeButtonDialog dialog = new ThreeButtonDialog(activity);
        dialog.setListener(new DialogCallback(this));
        dialog.show();
    }
}
