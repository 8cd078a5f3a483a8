package com.lanlalin.linefans.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager over the four pages that setupSchoolView adds to the pager itself, in page order.
 */
class MainPagerAdapter extends PagerAdapter {
    final MainActivity mainActivity;

    MainPagerAdapter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public int getCount() {
        return mainActivity.pager.getChildCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pages already are children of the pager, so none is added or removed here.
        return container.getChildAt(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
