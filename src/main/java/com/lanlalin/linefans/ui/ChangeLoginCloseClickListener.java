/*
 * Click handler that closes the given changeLoginActivity by calling finish on it.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class ChangeLoginCloseClickListener implements View.OnClickListener {

  final changeLoginActivity activity;

  ChangeLoginCloseClickListener(changeLoginActivity activityRef) {
    activity = activityRef;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
