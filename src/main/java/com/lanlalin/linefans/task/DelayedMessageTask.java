/*
 * Runs on a Timer thread once FixIpTask's delay ends and passes the stored message to
 * SplashActivity through the application reached via the task's activity.
 */
package com.lanlalin.linefans.task;

import android.os.Message;

import com.lanlalin.linefans.ui.SplashActivity;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask
{

    final FixIpTask task;
    private final Message message;

    @Override
    public void run()
    {
        task.activity.getEimApplication().sendMsgToActivity(SplashActivity.class, message);
    }

    DelayedMessageTask(FixIpTask fiptask, Message message1)
    {
        task = fiptask;
        message = message1;
    }
}
