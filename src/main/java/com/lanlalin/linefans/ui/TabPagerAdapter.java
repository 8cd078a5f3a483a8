/*
 * Supplies the three tab pages, showing for each index either its content view or a placeholder,
 * depending on whether the matching adapter (newest, message, favorite) has items. Each view is
 * tagged with its index. getItemPosition uses the tag to check whether the shown view still fits
 * the data, and answers POSITION_NONE when it does not, so the pager rebuilds that page on
 * notifyDataSetChanged.
 */
package com.lanlalin.linefans.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter {

	final MyPingMiActivity activity;
	private List contentViews;
	private List placeholderViews;

	public TabPagerAdapter(MyPingMiActivity mypingmiactivity, List list, List list1) {
		activity = mypingmiactivity;
		contentViews = list;
		placeholderViews = list1;
	}

	@Override
	public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
		// Removes the page's own view, whatever index it now holds among the pager's children.
		viewgroup.removeView((View) obj);
	}

	@Override
	public int getCount() {
		return contentViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		View view = (View) object;
		int i = ((Integer) view.getTag()).intValue();
		// -1 equals PagerAdapter.POSITION_UNCHANGED. For example, page 1 showing its placeholder
		// after messageAdapter gets 3 items returns POSITION_NONE, and the rebuilt page is the
		// content view.
		int result = -1;
		switch (i) {
		case 0:
			if (view == placeholderViews.get(i) && activity.newestAdapter.getCount() > 0)
				result = PagerAdapter.POSITION_NONE;
			else if (view == contentViews.get(i) && activity.newestAdapter.getCount() == 0)
				result = PagerAdapter.POSITION_NONE;
			break;
		case 1:
			if (view == placeholderViews.get(i) && activity.messageAdapter.getCount() > 0)
				result = PagerAdapter.POSITION_NONE;
			else if (view == contentViews.get(i) && activity.messageAdapter.getCount() == 0)
				result = PagerAdapter.POSITION_NONE;
			break;
		case 2:
			if (view == placeholderViews.get(i) && activity.favoriteAdapter.getCount() > 0)
				result = PagerAdapter.POSITION_NONE;
			else if (view == contentViews.get(i) && activity.favoriteAdapter.getCount() == 0)
				result = PagerAdapter.POSITION_NONE;
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public Object instantiateItem(ViewGroup viewgroup, int i) {
		boolean flag = false;
		// flag is true only for page 0, 1 or 2 whose adapter has items; any other index gets its
		// placeholder.
		if ((i != 0 || activity.newestAdapter.getCount() <= 0) && (i != 2 || activity.favoriteAdapter.getCount() <= 0)
				&& (i != 1 || activity.messageAdapter.getCount() <= 0)) 
		{
			flag = false;
		} 
		else 
		{
			flag = true;
		}
		View element = null;
		if (flag) 
		{
			element = (View) contentViews.get(i);
			element.setTag(Integer.valueOf(i));
		} 
		else 
		{
			element = (View) placeholderViews.get(i);
			element.setTag(Integer.valueOf(i));
		}
		// A view may still have a parent, and addView would throw, so it is detached first.
		ViewParent viewparent = element.getParent();
		if (viewparent instanceof ViewGroup) 
			((ViewGroup) viewparent).removeView(element);

		viewgroup.addView(element);
		return element;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
