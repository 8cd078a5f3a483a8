/*
 * Posts a guide tip once, chosen by how many comments the user has made; SendEvaluateClickListener
 * raises that count. At a count of 3 it posts MSG_GUIDE_TIP with tip 5 in arg1, and at a count of
 * 5 it posts tip 6; the caller's step goes in arg2. Any other count posts nothing.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;

import com.lanlalin.linefans.bitmap.AppState;

import java.util.TimerTask;

class FirstPlayGuideTask extends TimerTask {

      final TopicDetailActivity activity;
      /**
       * Passed through unchanged as arg2 of the message.
       */
      private final int step;

      FirstPlayGuideTask(TopicDetailActivity activity, int step) {
         super();
         this.activity = activity;
         this.step = step;
      }

      @Override
      public void run() {
         if (AppState.getInstance().getCommentCount() == 1) {
            return;
         }
         if (AppState.getInstance().getCommentCount() == 3) {
            Message message = new Message();
            message.what = TopicDetailActivity.MSG_GUIDE_TIP;
            message.arg1 =5;
            message.arg2 = step;
            // The flag key is the literal plus arg1, for example fristplayfunction5 at a count of
            // 3. Because the flag is set before the message is sent, the tip is not posted again
            // while that flag stays set.
            if (!AppState.getInstance().isFirstPlayed("fristplayfunction"  + message.arg1)) {
               AppState.getInstance().markFirstPlayed("fristplayfunction"  + message.arg1);
               activity.getEimApplication().sendMsgToCurrentActivity(message);
            }
         }else if(AppState.getInstance().getCommentCount() == 5){
            
            Message message = new Message();
            message.what = TopicDetailActivity.MSG_GUIDE_TIP;
            message.arg1 =6;
            message.arg2 = step;
            if (!AppState.getInstance().isFirstPlayed("fristplayfunction"  + message.arg1)) {
               AppState.getInstance().markFirstPlayed("fristplayfunction"  + message.arg1);
               activity.getEimApplication().sendMsgToCurrentActivity(message);
            }
         }
      }
   }
