/*
 * Keeps the guide's dots and start button in step with the pager: a selected page's dot gets the
 * highlighted image, the previous dot gets the plain one, and the start button shows only on the
 * last page.
 */
package com.lanlalin.linefans.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlalin.linefans.R;

/**
 * Moves the current dot to the shown page and shows the start button on the last page.
 */
class GuidancePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuidanceActivity activity;

	GuidancePageChangeListener(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Uses the old currentIndex before it is overwritten below.
		activity.dotImages[activity.currentIndex].setImageResource(R.drawable.tab_dot);
		activity.dotImages[position].setImageResource(R.drawable.tab_dot4);
		activity.currentIndex = position;
		activity.startButton.setVisibility(position == activity.pageImages.length - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
