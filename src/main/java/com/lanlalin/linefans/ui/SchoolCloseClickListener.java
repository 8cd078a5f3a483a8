/*
 * Closes the school screen when the attached view is clicked.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class SchoolCloseClickListener implements View.OnClickListener {
    final SchoolActivity activity;

    SchoolCloseClickListener(SchoolActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
}
