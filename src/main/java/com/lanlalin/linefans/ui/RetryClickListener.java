/*
 * Restarts the APK download on a new thread and hides the retry button.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.widget.Button;

class RetryClickListener implements View.OnClickListener {

      final ApkDownloadTask downloadTask;
      private final Button button;

      RetryClickListener(ApkDownloadTask downloadTask, Button button) {
         super();
         this.downloadTask = downloadTask;
         this.button = button;
      }

      @Override
      public void onClick(View view) {
         new Thread(downloadTask).start();
         // GONE views take no taps, so hiding the button keeps it from starting a second thread on
         // the same task.
         button.setVisibility(View.GONE);
      }
   }
