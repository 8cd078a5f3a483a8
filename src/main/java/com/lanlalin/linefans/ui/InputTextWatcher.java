/*
 * Watches the reply input of TopicDetailActivity on each change: it enables the send button only
 * when the text holds something other than spaces and line breaks, and reports the input state to
 * the current activity as message 48.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
    final TopicDetailActivity activity;

    InputTextWatcher(TopicDetailActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean isEmpty = true;

        // text made only of spaces and line breaks counts as empty
        for (int i = 0; i < s.length(); i++)
            if ((s.charAt(i) != ' ') && (s.charAt(i) != '\n')) {
                isEmpty = false;
                break;
            }
        // Disabled and enabled states use different text colours.
        if (isEmpty) {
            this.activity.sendButton.setEnabled(false);
            this.activity.sendButton.setTextColor(-2013265920);
        } else {
            this.activity.sendButton.setEnabled(true);
            this.activity.sendButton.setTextColor(-16743425);
        }

        // arg1 is 1 for blank text when replyFloor is -1, 2 for blank text with any other
        // replyFloor, and 3 otherwise; for example "  \n" with replyFloor 4 gives 2.
        Message msgInfo1 = new Message();
        msgInfo1.what = 48;
        if ((s.length() < 1) || (isEmpty))
            if (this.activity.replyFloor == -1)
                msgInfo1.arg1 = 1;
            else
                msgInfo1.arg1 = 2;
        else
            msgInfo1.arg1 = 3;
        activity.getEimApplication().sendMsgToCurrentActivity(msgInfo1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
