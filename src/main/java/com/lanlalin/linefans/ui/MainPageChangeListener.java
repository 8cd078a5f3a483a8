/*
 * Keeps the tab strip and the floating button in step with the pager: each newly selected page,
 * whether reached by a swipe or by a tab click through setCurrentItem, marks its tab and updates
 * the button.
 */
package com.lanlalin.linefans.ui;

import android.support.v4.view.ViewPager;

/**
 * Follows the pager with the tab strip.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity mainActivity;

    MainPageChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageSelected(int position) {
        mainActivity.selectTab(position);
        mainActivity.updateFabVisibility();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
