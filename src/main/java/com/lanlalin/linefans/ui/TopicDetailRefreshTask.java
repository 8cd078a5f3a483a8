/*
 * When its Timer fires, calls TopicDetailActivity.showGuideTip directly on the Timer thread
 * instead of posting a message.
 */
package com.lanlalin.linefans.ui;

import java.util.TimerTask;

class TopicDetailRefreshTask extends TimerTask {

      final TopicDetailActivity activity;

      TopicDetailRefreshTask(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void run() {
         activity.showGuideTip();
      }
   }
