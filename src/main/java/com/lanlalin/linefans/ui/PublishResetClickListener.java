/*
 * Resets the editable background image and marks the photo as picked.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class PublishResetClickListener implements View.OnClickListener {
    final PublishTopicActivity activity;

    PublishResetClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.backgroundImage.reset();
        // After this method photoPicked is true whether or not it was set before.
        if (!activity.photoPicked) {
            activity.photoPicked = true;
        }
    }
}
