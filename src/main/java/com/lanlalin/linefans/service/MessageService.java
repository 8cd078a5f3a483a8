/*
 * Unbound service that prepares a notification and keeps a MessagePollingThread running. Each
 * start command rebuilds the notification, the NotificationManager and a PendingIntent that opens
 * MessageServiceActivity. It then signals any earlier polling thread to stop through its running
 * flag and starts a new one. onDestroy clears the flag on the current thread. The interval,
 * pendingIntent, notification and notificationManager fields are package-visible, so the thread in
 * this package can reach them.
 */
package com.lanlalin.linefans.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.ui.MessageServiceActivity;

public class MessageService extends Service {
     
    private MessagePollingThread pollingThread = null;
    private Intent activityIntent = null;
    PendingIntent pendingIntent = null;
    int interval = 1000;

    Notification notification = null;
    NotificationManager notificationManager = null;

    public String getStatus() {
        return "YES!";
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Each start command builds a new notification and pending intent, stops the earlier polling
     * thread and starts another.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        /* 用户可点击查看信息的大概内容 */                  
        notification = new Notification(); 
        //下面是对Notification的一些常用设置
        //设置Notification上显示的小图片 
        notification.icon = R.drawable.apm;    
        //设置提示信息 
        notification.tickerText = "新消息";
        //设置提示灯为默认
        notification.defaults = Notification.DEFAULT_LIGHTS;
        getBaseContext();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        
        /* 当用户点击了Notification后的跳转 */ 
        activityIntent = new Intent(this, MessageServiceActivity.class);       
        pendingIntent = PendingIntent.getActivity(this, 0, activityIntent, 0);
        
        // The old thread is only flagged, not waited for, so it winds down on its own while the
        // new one starts.
        if (pollingThread != null) {
            pollingThread.running = false;
        }
        pollingThread = new MessagePollingThread(this);
        // Setting the flag before start() makes the value visible to the new thread from its first
        // instruction.
        pollingThread.running = true;
        pollingThread.start();
        
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (pollingThread != null) {
            // Clearing the flag is the only shutdown step; the thread itself is not interrupted.
            pollingThread.running = false;
        }
        super.onDestroy();
    }
 
}
