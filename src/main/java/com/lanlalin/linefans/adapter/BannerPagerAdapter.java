/*
 * Pages a fixed list of prebuilt views in a ViewPager and keeps a row of dot indicators in step
 * with the selected page. initDots adds one disabled dot per page to the container's dot_layout,
 * and onPageSelected passes the position to setSelectedDot, which disables the old dot and enables
 * the new one. Only initDots fills the dots array, so it must run before the first page change.
 */
package com.lanlalin.linefans.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlalin.linefans.R;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

	private Context context;
	private List pages;
	/**
	 * Index of the enabled dot. It starts at 0, so the first setSelectedDot call disables dot 0
	 * even if no dot was enabled yet.
	 */
	private int currentIndex = 0;
	private ImageView[] dots;
	private View container;

	public BannerPagerAdapter(List pages, View container,Context context) {
		this.context = context;
		this.pages = pages;
		this.container = container;
	}

	public void initDots() {
		final int count = pages.size();
		LinearLayout layout = (LinearLayout) container.findViewById(R.id.dot_layout);
		dots = new ImageView[count];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < count; i++) {
			ImageView view = new ImageView(context);
			view.setLayoutParams(params);
			view.setPadding(15, 15, 15, 15);
			view.setImageResource(R.drawable.page_indicator);
			view.setEnabled(false);
			dots[i] = view;
			layout.addView(view);
		}
	}

	/**
	 * Indexes wrap by the page count: with 3 pages, index 4 enables dot 1 and stores 1. An empty
	 * page list makes the modulo divide by zero.
	 */
	public void setSelectedDot(int index) {
		dots[currentIndex].setEnabled(false);
		dots[index % pages.size()].setEnabled(true);
		this.currentIndex = index % pages.size();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		setSelectedDot(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	/**
	 * Returns the page view itself as the key, which is why isViewFromObject compares by identity.
	 * destroyItem does nothing, so a page may still be attached to a ViewPager when it is
	 * requested again.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		// a page view can only have one parent, so detach it first
		if(((View) pages.get(position % pages.size())).getParent() != null)
		{
			final ViewPager vp = (ViewPager)((View) pages.get(position % pages.size())).getParent();
			vp.removeView((View) pages.get(position % pages.size()));
		}
		
		((ViewPager) container).addView(
				(View) pages.get(position % pages.size()), 0);
		return pages.get(position % pages.size());  
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
