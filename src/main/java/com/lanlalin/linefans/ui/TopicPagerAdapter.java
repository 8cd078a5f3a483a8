/*
 * Pager adapter over topicList that reuses a fixed set of TopicFloorListView children instead of
 * creating and removing views.
 */
package com.lanlalin.linefans.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.widget.TopicFloorListView;

class TopicPagerAdapter extends PagerAdapter {
    final TopicDetailActivity activity;

    TopicPagerAdapter(TopicDetailActivity activityRef) {
        activity = activityRef;
    }

    /**
     * Left empty so page views stay in the container for reuse.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return activity.topicList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // page views are reused in rotation
        TopicFloorListView floorView = (TopicFloorListView) container
                .getChildAt(position % this.activity.pageCount);

        // Before the container has a child in that slot, currentPageView is bound instead.
        if (floorView == null) {
            floorView = this.activity.currentPageView;
        }
        floorView.setTopicItem((TopicItem) this.activity.topicList
                .get(position));
        return floorView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so identity comparison matches page to view.
        return view == object;
    }
}
