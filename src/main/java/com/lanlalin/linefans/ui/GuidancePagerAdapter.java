/*
 * Pages the guide's prebuilt image views, one view per page; each view is returned as its own key,
 * so isViewFromObject is an identity check.
 */
package com.lanlalin.linefans.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The guide's image pages.
 */
class GuidancePagerAdapter extends PagerAdapter {
	final GuidanceActivity activity;

	GuidancePagerAdapter(GuidanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pageImages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.pageImages[position]);
		return activity.pageImages[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view must be removed because a view that still has a parent cannot be added again
		// when its page returns.
		container.removeView((View) object);
	}
}
