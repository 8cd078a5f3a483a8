/*
 * Click handler that closes the message screen: it hides the soft keyboard, using the input
 * field's window token, and then finishes the activity.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CloseActivityListener implements View.OnClickListener {

    final MessageActivity activity;

    CloseActivityListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The keyboard is hidden before finish(), while the input field still has a window token.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        activity.finish();

    }
}
