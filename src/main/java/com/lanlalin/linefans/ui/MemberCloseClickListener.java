/*
 * Closes the MemberActivity it was built with by calling finish on any click.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

class MemberCloseClickListener implements View.OnClickListener {
    final MemberActivity memberActivity;

    MemberCloseClickListener(MemberActivity memberActivity) {
        this.memberActivity = memberActivity;
    }

    @Override
    public void onClick(View v) {
        memberActivity.finish();
    }
}
