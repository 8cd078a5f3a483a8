package com.lanlalin.linefans.ui;

import android.content.Context;

import com.lanlalin.linefans.network.QueryHelper;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * A custom push message carries a command (custom field) that goes to the server at once.
 */
class PushMessageHandler extends UmengMessageHandler {
    final MainActivity mainActivity;

    PushMessageHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage message) {
        QueryHelper.postCmdString(message.custom);
    }
}
