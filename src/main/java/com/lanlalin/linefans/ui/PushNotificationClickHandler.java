package com.lanlalin.linefans.ui;

import android.content.Context;
import android.content.Intent;

import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.model.PushCommand;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * A tapped push notification with a custom action: the command is stored and handed to
 * MainActivity as its "cmd" extra, which sends it (onNewIntent or onCreate).
 */
class PushNotificationClickHandler extends UmengNotificationClickHandler {
    final MainActivity mainActivity;

    PushNotificationClickHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage message) {
        TopicDao.savePushCommand(new PushCommand(System.currentTimeMillis(), message.custom));
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("cmd", message.custom);
        context.startActivity(intent);
    }
}
