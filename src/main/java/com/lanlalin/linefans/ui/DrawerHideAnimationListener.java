/*
 * Sets the drawer layout invisible once the slide-out animation finishes, so the layout stays
 * drawn while the slide plays; DrawerShowAnimationListener undoes this at the next slide-in.
 */
package com.lanlalin.linefans.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the drawer once its slide-out ends.
 */
class DrawerHideAnimationListener implements Animation.AnimationListener {
    final MainActivity mainActivity;

    DrawerHideAnimationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mainActivity.drawerLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
