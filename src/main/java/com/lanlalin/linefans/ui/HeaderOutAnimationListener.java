/*
 * Sets the search header invisible when its slide-out ends, so it stays drawn during the slide;
 * HeaderInAnimationListener makes it visible again at the next slide-in, and the other callbacks
 * do nothing.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the search header once it has slid out.
 */
class HeaderOutAnimationListener implements Animation.AnimationListener {
    final MainActivity mainActivity;

    HeaderOutAnimationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mainActivity.searchLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
