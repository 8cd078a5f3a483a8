/*
 * Shares the topic open in TopicDetailActivity: ShareHelper is shown the topic and then given its
 * content text, both read when the button is tapped.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.widget.ShareHelper;

class TopicShareClickListener implements View.OnClickListener {

      final TopicDetailActivity activity;

      TopicShareClickListener(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onClick(View view) {
         ShareHelper.getInstance().showTopic(activity.currentTopic);
         ShareHelper.getInstance().share(activity.currentTopic.content);
      }
   }
