/*
 * Click handler that closes the given TopicReplyActivity by calling finish on it.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class ReplyCloseClickListener implements View.OnClickListener {

    final TopicReplyActivity replyActivity;

    ReplyCloseClickListener(TopicReplyActivity replyActivityRef) {
        replyActivity = replyActivityRef;
    }

    @Override
    public void onClick(View v) {
        replyActivity.finish();
    }
}
