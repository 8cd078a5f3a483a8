package com.lanlalin.linefans.ui;

import android.os.Message;
import android.widget.AbsListView;

/**
 * Shared by the main lists: when a list comes to rest, message 132 redraws the blurred strip behind the bottom bar.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final MainActivity mainActivity;

    ListScrollListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            Message msg = new Message();
            msg.what = 132;
            mainActivity.getHandlerSupport().sendMessage(msg);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
