/*
 * Chooses by replyMode: in reply mode it calls hideLoading; otherwise it calls showLoading and
 * hides the keyboard.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class ToggleInputClickListener implements View.OnClickListener {

      final TopicDetailActivity activity;

      ToggleInputClickListener(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onClick(View view) {
         if (activity.replyMode) {
            activity.hideLoading();
         } else {
            activity.showLoading();
            activity.hideKeyboard();
         }
      }
   }
