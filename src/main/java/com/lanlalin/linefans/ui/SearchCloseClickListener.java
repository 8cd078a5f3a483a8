/*
 * Closes the school search screen when the attached view is clicked.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchResul activity;

    SearchCloseClickListener(SearchResul searchResul) {
        this.activity = searchResul;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
