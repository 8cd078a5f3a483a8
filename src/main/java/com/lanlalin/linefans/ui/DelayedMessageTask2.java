/*
 * When its Timer fires, posts MSG_GUIDE_STEP with arg1 set to 1 to the current activity through
 * the application, touching no views on the Timer thread.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;

import java.util.TimerTask;

class DelayedMessageTask2 extends TimerTask {

      final TopicDetailActivity activity;

      DelayedMessageTask2(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void run() {
         Message msg = new Message();
         msg.what = TopicDetailActivity.MSG_GUIDE_STEP;
         msg.arg1 = 1;
         activity.getEimApplication().sendMsgToCurrentActivity(msg);
      }
   }
