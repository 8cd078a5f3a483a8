/*
 * Shows a report confirmation dialog for the current topic; the answer goes to
 * ReportConfirmCallback, which reaches the topic through this listener's activity field.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.widget.ConfirmDialog;

class ReportClickListener implements View.OnClickListener {

      final TopicDetailActivity activity;

      ReportClickListener(TopicDetailActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onClick(View v) {
         ConfirmDialog dialog = new ConfirmDialog(activity.context);
         dialog.setTitleText("举报");
         dialog.setMessage("内容不适,我要举报");
         dialog.setListener(new ReportConfirmCallback(this));
         dialog.show();
      }
   }
