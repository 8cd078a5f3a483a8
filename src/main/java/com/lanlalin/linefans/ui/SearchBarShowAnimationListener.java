/*
 * Sets the filter bar visible at the first frame of its slide-in, so the moving bar is drawn
 * throughout; the end and repeat callbacks do nothing, and SearchBarHideAnimationListener undoes
 * it.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the filter bar (bottomLayout) visible as its slide-in starts.
 */
class SearchBarShowAnimationListener implements Animation.AnimationListener {
    final MainActivity mainActivity;

    SearchBarShowAnimationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        mainActivity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
