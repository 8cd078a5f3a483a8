/*
 * Publish-task listener for posts without a subject. On success it sends empty message 3 to
 * MainActivity, then closes the publish screen.
 */
package com.lanlalin.linefans.ui;

import com.lanlalin.linefans.task.TopicPublishListener;

class PublishSuccessCallback implements TopicPublishListener {
    final PublishSubmitClickListener submitListener;

    PublishSuccessCallback(PublishSubmitClickListener listener) {
        submitListener = listener;
    }

    @Override
    public void onSuccess() {
        // The message is sent before finish(), while this activity's application reference is
        // still in use.
        submitListener.activity.getEimApplication().sendEmptyMsgToActivity(MainActivity.class, 3);
        submitListener.activity.finish();
    }

    /**
     * Failure leaves the publish screen open.
     */
    @Override
    public void onFailure() {
    }
}
