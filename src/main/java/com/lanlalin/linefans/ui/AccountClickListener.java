/*
 * Forwards any click on the view it is attached to straight to AccountActivity.submitNickname,
 * holding nothing but that activity.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class AccountClickListener implements View.OnClickListener {

      final AccountActivity activity;

      AccountClickListener(AccountActivity activity) {
         super();
         this.activity = activity;
      }

      @Override
      public void onClick(View view) {
         activity.submitNickname();
      }
   }
