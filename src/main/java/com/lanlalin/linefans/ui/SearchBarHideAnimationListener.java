/*
 * Sets the filter bar invisible when its slide-out ends, so it stays drawn while sliding;
 * SearchBarShowAnimationListener makes it visible again at the next slide-in, and the other
 * callbacks do nothing.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the filter bar (bottomLayout) once its slide-out ends.
 */
class SearchBarHideAnimationListener implements Animation.AnimationListener {
    final MainActivity mainActivity;

    SearchBarHideAnimationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mainActivity.bottomLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
