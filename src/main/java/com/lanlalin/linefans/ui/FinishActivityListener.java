/*
 * Click handler that finishes the about screen it was built with.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {

    final AboutActivity1 activity;

    FinishActivityListener(final AboutActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
