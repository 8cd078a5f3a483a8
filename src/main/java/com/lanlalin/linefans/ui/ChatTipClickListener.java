package com.lanlalin.linefans.ui;

import android.view.View;

/**
 * The unread-chat icon opens the chat list panel; nothing else calls showChatPanel.
 */
class ChatTipClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    ChatTipClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.showChatPanel();
    }
}
