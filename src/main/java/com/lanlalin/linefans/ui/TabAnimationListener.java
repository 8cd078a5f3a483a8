package com.lanlalin.linefans.ui;

import android.view.animation.Animation;

/**
 * Listener of the tab-indicator slide built in selectTab; the styling is done before it runs.
 */
class TabAnimationListener implements Animation.AnimationListener {
    final MainActivity mainActivity;

    TabAnimationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
