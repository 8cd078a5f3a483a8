// Stand-in for the Umeng push message handler: a custom message goes to dealWithCustomMessage, any
// other to dealWithNotificationMessage, which shows it as an Android notification whose tap is sent
// back through the push intent service to the notification click handler.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    private static final String CHANNEL = "push";

    public void handleMessage(Context context, UMessage message) {
        if ("custom".equals(message.display_type)) {
            dealWithCustomMessage(context, message);
        } else {
            dealWithNotificationMessage(context, message);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }

    public void dealWithNotificationMessage(Context context, UMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.title).setContentText(message.text).setTicker(message.ticker)
                .setAutoCancel(true);
        Intent click = PushAgent.serviceIntent(context, message.getRaw());
        if (click != null) {
            click.putExtra(UmengBaseIntentService.EXTRA_CLICK, true);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getService(context, message.getRaw().hashCode(), click, flags));
        }
        manager.notify(message.getRaw().hashCode(), builder.build());
    }
}
