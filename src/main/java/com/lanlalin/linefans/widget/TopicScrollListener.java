/*
 * Scroll listener for the floor list. On each scroll it derives an alpha from how far row 1 has
 * moved, fades that row's cross_line image with it, and sends the activity a color alpha based on
 * it. Near the top it also shows the title again if it is hidden. When scrolling stops, it sends a
 * guide-step message the first time the bottom is reached and another the first time the top is
 * reached, and asks the load-more listener for more rows whenever the last row is visible.
 */
package com.lanlalin.linefans.widget;

import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.lanlalin.linefans.R;
import com.lanlalin.linefans.ui.TopicDetailActivity;

class TopicScrollListener implements AbsListView.OnScrollListener {
	
	final TopicFloorListView list;
	
	/**
	 * Each guide message is sent at most once per listener, because these flags are only ever set
	 * to true.
	 */
	boolean bottomSent;
	boolean topSent;

	TopicScrollListener(TopicFloorListView list){
		this.list = list;
		this.bottomSent = false;
		this.topSent = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		View currentView = view.getChildAt(0);
		float alpha = 0;
		if (firstVisibleItem == 1 && currentView != null
				&& !currentView.getClass().equals(this.list.footerView.getClass())) {
			// Alpha is 1 plus the row's visual top divided by its height: a 200 px row at top -50
			// gives 0.75, and at -200 gives 0, then the result is clamped to the range 0 to 1.
			alpha = ((currentView.getTop() + currentView.getTranslationY()) / currentView.getHeight()) + 1;
			alpha = alpha > 1.0f ? 1.0f : alpha < 0.0f ? 0.0f : alpha;
			if (!currentView.getClass().equals(this.list.footerView.getClass())) {
				ImageView image = (ImageView) currentView.findViewById(R.id.cross_line);
				if (image != null)
					image.setAlpha(alpha);
			}
		} else if (firstVisibleItem < 1) {
			// If the first row has moved from its resting position while the title is hidden, the
			// title is shown again.
			if (currentView != null && currentView.getTop() != 0 && !this.list.showTitle) {
				this.list.toggleTitle(currentView, true);
			}
			currentView = view.getChildAt(1);
			alpha = 1.0f;
			if (currentView != null
					&& !currentView.getClass().equals(this.list.footerView.getClass())) {
				ImageView image = (ImageView) currentView.findViewById(R.id.cross_line);
				if (image != null) {
					image.setAlpha(1.0f);
				}
			}
		}
		// 将滚动得到的透明度发送给页面处理
		Message msg = new Message();
		msg.what = 88;
		// 透明度换算为颜色的 alpha 通道
		msg.arg1 = (int) (136f * (1 - alpha)) << 24;
		this.list.activity.getHandlerSupport().sendMessage(msg);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (!this.bottomSent
					&& view.getLastVisiblePosition() - 1 == view.getCount() - 2) {
				this.bottomSent = true;
				Message msg = new Message();
				msg.what = TopicDetailActivity.MSG_GUIDE_STEP;
				msg.arg1 = 1;
				this.list.activity.getHandlerSupport().sendMessage(msg);
			}
			if (!this.topSent
					&& view.getFirstVisiblePosition() + 1 == 1) {
				this.topSent = true;
				Message msg = new Message();
				msg.what = TopicDetailActivity.MSG_GUIDE_STEP;
				msg.arg1 = 2;
				this.list.activity.getHandlerSupport().sendMessage(msg);
			}
			if (this.list.getLastVisiblePosition() == this.list.getCount() - 1) {
				// loadingMore blocks repeat requests until updateFooter clears it, and allLoaded
				// stops them entirely; loadingMore is set even when no listener is installed.
				if (this.list.loadingMore == false && this.list.allLoaded == false) {
					// 滑到底, 开始载入
					this.list.loadingMore = true;
					if (this.list.getmListener() != null) {
						this.list.getmListener().onLoadMore();
					}
				}
			}
		}
	}

}
