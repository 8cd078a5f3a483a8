/*
 * Closes the topic detail screen, and starts MainActivity first when isFirstVisit is set.
 */
package com.lanlalin.linefans.ui;

import android.content.Intent;
import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

      final TopicDetailActivity activity;

      FinishClickListener2(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onClick(View view) {
         // MainActivity is started before finish is called, so on a first visit the main screen
         // stays open once this screen is gone.
         if (activity.isFirstVisit) {
            Intent intent = new Intent(activity.getContext(), MainActivity.class);
            activity.startActivity(intent);
         }
         activity.finish();
      }
   }
