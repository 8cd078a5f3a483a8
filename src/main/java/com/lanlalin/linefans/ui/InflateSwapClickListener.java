/*
 * Each click builds a new SchoolPicker and inflates a fresh layout for it. It then swaps the
 * picker's view into MainActivity's container in place of whatever view was showing.
 */
package com.lanlalin.linefans.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.lanlalin.linefans.ui.holder.SchoolPicker;

class InflateSwapClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    InflateSwapClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.schoolFilterPanel = new SchoolPicker(mainActivity);

        LayoutInflater inflater = mainActivity.getLayoutInflater();
        View layout = inflater.inflate(2130903060, null);
        mainActivity.schoolFilterPanel.bindView(layout);

        // Null before the first swap; currentView is updated below so the next click removes this
        // picker's view.
        if (mainActivity.currentView != null) {
            mainActivity.container.removeView(mainActivity.currentView);
        }

        mainActivity.container.addView(mainActivity.schoolFilterPanel.view);
        mainActivity.currentView = mainActivity.schoolFilterPanel.view;
    }
}
