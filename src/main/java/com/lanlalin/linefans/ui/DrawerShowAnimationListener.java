/*
 * Sets the drawer layout visible at the first frame of the slide-in, so the moving drawer is drawn
 * throughout rather than only after it lands; the end and repeat callbacks do nothing.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Makes the drawer visible as its slide-in starts.
 */
class DrawerShowAnimationListener implements Animation.AnimationListener {
    final MainActivity mainActivity;

    DrawerShowAnimationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        mainActivity.drawerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
