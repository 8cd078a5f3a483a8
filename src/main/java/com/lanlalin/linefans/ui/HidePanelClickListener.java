/*
 * Hides the reply hint panel and resets replyFloor to -1, so the next comment sent by
 * SendEvaluateClickListener goes out with no attached floor.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {

      final TopicDetailActivity activity;

      HidePanelClickListener(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onClick(View view) {
         activity.replyHintPanel.setVisibility(View.GONE);
         activity.replyFloor = -1;
      }
   }
