/*
 * Opens the more-options menu for the message screen. The menu's MoreMenuActionListener reaches
 * the activity back through this listener's field.
 */
package com.lanlalin.linefans.ui;

import android.view.View;

import com.lanlalin.linefans.widget.MenuDialog;

class MoreMenuClickListener implements View.OnClickListener {

    final MessageActivity activity;

    MoreMenuClickListener(final MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	
        MenuDialog menu = new MenuDialog(activity.context);
        menu.setListener(new MoreMenuActionListener(this));
        menu.show();

    }
}
