package com.lanlalin.linefans.ui;

import android.app.AlertDialog;
import android.view.View;

import com.lanlalin.linefans.db.TopicDao;

/**
 * Skips an offered update and lets the splash screen continue.
 */
class SkipVersionClickListener implements View.OnClickListener {

      final SplashActivity activity;
      private final AlertDialog dialog;
      private final String versionName;
      private final String versionCode;

      SkipVersionClickListener(SplashActivity activity, AlertDialog dialog, String versionName, String versionCode) {
         super();
         this.activity = activity;
         this.dialog = dialog;
         this.versionName = versionName;
         this.versionCode = versionCode;
      }

      @Override
      public void onClick(View view) {
         // The download is cancelled before the dialog closes and the choice is stored.
         activity.downloadTask.cancel();
         dialog.dismiss();
         // Stored as "name;code". For example, versionName "x" and versionCode "y" give "x;y".
         TopicDao.saveProperty("skip_version", String.format("%s;%s", versionName, versionCode));
         // Message 4 goes to the splash handler only after the skip is saved.
         activity.getHandlerSupport().sendEmptyMessage(4);
      }
   }
