/*
 * Publish-task listener that closes the publish screen once the topic is accepted. The submit
 * listener uses it when the post belongs to a subject (specialId is not -1).
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.task.TopicPublishListener;

class PublishFailureCallback implements TopicPublishListener {
    final PublishSubmitClickListener submitListener;

    PublishFailureCallback(PublishSubmitClickListener listener) {
        submitListener = listener;
    }

    @Override
    public void onSuccess() {
        submitListener.activity.finish();
    }

    /**
     * On failure the screen stays open, so the user keeps the typed content.
     */
    @Override
    public void onFailure() {
    }
}
