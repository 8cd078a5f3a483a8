/*
 * Toggles the post's place label between the "火星" placeholder and the street stored in AppState.
 * On submit, PublishSubmitClickListener sends "火星" as the place when the label shows it and the
 * city key otherwise.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.bitmap.AppState;

class PlaceToggleClickListener implements View.OnClickListener {
    final PublishTopicActivity activity;

    PlaceToggleClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the label shows the placeholder, the real street is restored; any other text is
        // replaced by the placeholder.
        if ("火星".equals(activity.addressText.getText())) {
            activity.addressText.setText(AppState.getInstance().getStreet());
            return;
        } else {
            activity.addressText.setText("火星");
            return;
        }
    }
}
