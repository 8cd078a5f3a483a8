/*
 * Closes the account screen when the view this listener is attached to is clicked.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class AccountCloseClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountCloseClickListener(AccountActivity activity) {
        this.activity = activity;
    }

      @Override
      public void onClick(View v) {
          activity.finish();
      }
}
