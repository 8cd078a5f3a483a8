/*
 * Brings in the search header: the layout turns visible when its slide-in begins, and once the
 * slide ends the text field takes focus and the soft keyboard is requested for it.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the search header as it slides in and puts the keyboard on its text field.
 */
class HeaderInAnimationListener implements Animation.AnimationListener {
    final MainActivity mainActivity;

    HeaderInAnimationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        mainActivity.searchLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Focus comes first so that the keyboard is shown for this field.
        mainActivity.searchEdit.requestFocus();
        mainActivity.inputMethodManager.showSoftInput(mainActivity.searchEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
