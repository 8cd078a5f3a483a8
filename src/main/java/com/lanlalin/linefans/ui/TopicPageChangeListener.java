/*
 * Watches the topic pager of TopicDetailActivity: at the start of a drag it makes sure the current
 * page's title is shown, and on selection it switches currentTopic, asks the handler to bind it
 * and shows the guide tip.
 */
package com.lanlalin.linefans.ui;

import android.support.v4.view.ViewPager;

import com.lanlalin.linefans.network.vo.TopicItem;
import com.lanlalin.linefans.widget.TopicFloorListView;

class TopicPageChangeListener implements ViewPager.OnPageChangeListener {
    final TopicDetailActivity activity;

    /**
     * Set at the first drag event and cleared on any other scroll state, so the title check runs
     * once per drag.
     */
    boolean titleChecked;

    TopicPageChangeListener(TopicDetailActivity activityRef) {
        activity = activityRef;
        titleChecked = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager.SCROLL_STATE_DRAGGING.
        if (state == 1) {
            if (!titleChecked) {
                titleChecked = true;

                // Same child slot as TopicPagerAdapter: with pageCount 3, item 7 maps to child 1.
                TopicFloorListView floorView = (TopicFloorListView) this.activity.topicPager
                        .getChildAt(this.activity.topicPager.getCurrentItem()
                                % this.activity.pageCount);

                if (!floorView.getTitleShowState())
                    floorView.toggleTitle(floorView.getChildAt(1), true);
            }
        } else if (titleChecked == true)
            titleChecked = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.currentTopic = ((TopicItem) this.activity.topicList
                .get(position));
        this.activity.getHandlerSupport()
                .sendEmptyMessage(TopicDetailActivity.MSG_BIND_TOPIC);
        this.activity.showGuideTip();
    }
}
