package com.lanlalin.linefans.ui;

import android.app.AlertDialog;
import android.view.View;

import com.lanlalin.linefans.db.TopicDao;
import com.lanlalin.linefans.ui.base.ActivitySupport;

/**
 * Skips an offered update and lets the screen (the splash screen, or About) continue.
 */
class SkipVersionClickListener implements View.OnClickListener {

      final ActivitySupport activity;
      private final ApkDownloadTask downloadTask;
      private final AlertDialog dialog;
      private final String versionName;
      private final String versionCode;

      SkipVersionClickListener(ActivitySupport activity, ApkDownloadTask downloadTask, AlertDialog dialog, String versionName,
            String versionCode) {
         super();
         this.activity = activity;
         this.downloadTask = downloadTask;
         this.dialog = dialog;
         this.versionName = versionName;
         this.versionCode = versionCode;
      }

      @Override
      public void onClick(View view) {
         // The download is cancelled before the dialog closes and the choice is stored.
         downloadTask.cancel();
         dialog.dismiss();
         // Stored as "name;code". For example, versionName "x" and versionCode "y" give "x;y".
         TopicDao.saveProperty("skip_version", String.format("%s;%s", versionName, versionCode));
         // Message 4 goes to the screen's handler only after the skip is saved.
         activity.getHandlerSupport().sendEmptyMessage(4);
      }
   }
