/*
 * Handles a pull-to-refresh on the special topic list. It stamps the refresh header with the
 * current date and time and asks the server for more topics when the pull came from the end. A
 * second later it has RefreshTimerTask notify the screen's handler.
 */
package com.lanlalin.linefans.ui;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lanlalin.linefans.bitmap.TopicCache;
import com.lanlalin.linefans.network.QueryHelper;
import com.lanlalin.linefans.network.vo.FetchSubjectTopicList2.FetchDirection;

import java.util.Timer;

class SpecialRefreshListener implements PullToRefreshBase.OnRefreshListener {

      final SpecialPingMiActivity activity;

      SpecialRefreshListener(SpecialPingMiActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onRefresh(PullToRefreshBase  refreshView) {
         // Formats the current time with the date and time shown and all parts abbreviated,
         // following the device locale.
         String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                  DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
         refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
         
         // A request is sent only for a pull from the end (o()). It carries the subject id, the
         // ids already held, and direction down.
         if (activity.topicList.o()) {
            QueryHelper.askForSubjectTopicList(
                     TopicCache.getInstance().subjectInfo.id,
                     TopicCache.getInstance().subjectInfo.getIds(),
                     FetchDirection.down);
         }

         // 一秒后通知界面
         Timer timer = new Timer();
         // The delayed notice is scheduled on every pull, whether or not a request went out, and
         // each pull creates its own Timer.
         timer.schedule(new RefreshTimerTask(this), 1000);
      }
   }
