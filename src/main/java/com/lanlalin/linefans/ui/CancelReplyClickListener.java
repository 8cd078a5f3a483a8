/*
 * Sends MSG_REPLY_TO to the current activity through the application, with arg1 set to -1.
 */
package com.lanlalin.linefans.ui;

import android.os.Message;
import android.view.View;

class CancelReplyClickListener implements View.OnClickListener {

      final TopicDetailActivity activity;

      CancelReplyClickListener(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onClick(View view) {
         Message msg = new Message();
         msg.what = TopicDetailActivity.MSG_REPLY_TO;
         // -1 is the same value that replyFloor holds in this package when a comment targets no
         // floor.
         msg.arg1 = -1;
         activity.getEimApplication().sendMsgToCurrentActivity(msg);
      }
   }
