/*
 * SpecialRefreshListener schedules this task one second after a pull, and it then sends what 1 to
 * the special screen's handler support.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 延迟向界面发送消息
 */
class RefreshTimerTask extends TimerTask {

      final SpecialRefreshListener refresher;

      RefreshTimerTask(SpecialRefreshListener refresher) {
         super();
         this.refresher = refresher;
      }

      @Override
      public void run() {
         Message message = new Message();
         message.what = 1;
         refresher.activity.getHandlerSupport().sendMessage(message);
      }
   }
