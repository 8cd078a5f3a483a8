/*
 * When its Timer fires, posts MSG_FOCUS_FLOOR to the current activity through the application and
 * does no view work on the Timer thread itself.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;

import java.util.TimerTask;

class DelayedEventTask extends TimerTask {

      final TopicDetailActivity activity;

      DelayedEventTask(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void run() {
         Message message = new Message();
         message.what = TopicDetailActivity.MSG_FOCUS_FLOOR;
         activity.getEimApplication().sendMsgToCurrentActivity(message);
      }
   }
