/*
 * A ListView with a stretchable header for pull-to-refresh and a stretchable footer for pull-up
 * loading. onTouchEvent divides finger movement by 1.8 and adds it to the header's visible height
 * or the footer's bottom margin. On release it starts a refresh or asks for more rows, then the
 * Scroller animates the stretch back through computeScroll. The view is its own scroll listener
 * and forwards calls to the one passed to setOnScrollListener, keeping totalItemCount for the
 * bottom check. Callers end a refresh or load with stopRefresh or stopLoadMore.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.lanlalin.linefans.R;

/**
 * @ClassName: XListView
 * @Description: 支持下拉刷新和上拉加载的自定义ListView
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	private XListViewActionListener xListViewListener;
	/**
	 * -1 for not assigned
	 */
	private float lastY = -1;

	/**
	 * used for scroll back
	 */
	private Scroller scroller;
	/**
	 * user's scroll listener
	 */
	private OnScrollListener scrollListener;
	/**
	 * header view
	 */
	private XListViewHeader headerView;
	private TextView refreshTimeText;
	private int totalItemCount;
	/**
	 * Header height in pixels that must be exceeded to arm or trigger a refresh.
	 */
	int refreshHeight;

	/**
	 * footer view
	 */
	private XListViewFooter footerView;

	
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;

	private boolean refreshing = false;
	private boolean loadingMore;
	/**
	 * Which view the running Scroller animation drives: 0 for the header height, 1 for the footer
	 * margin.
	 */
	private int scrollTarget;
	private boolean footerAdded = false;

	boolean touchCancelled = false;
	RelativeLayout headerContent;

	/**
	 * @Title: 构造函数
	 */
	public XListView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * @Title: 构造函数
	 */
	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * @Title: 构造函数
	 */
	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * @Title: 设置刷新时间
	 */
	public void setRefreshTime(String time) {
		refreshTimeText.setText(time);
	}

	/**
	 * @Title: 更新顶部刷新
	 * @param delta
	 */
	private void updateHeaderHeight(float delta) {
		// Adds the damped delta to the header height; the state becomes 1 past refreshHeight and 0
		// below it, and is left alone during a refresh.
		this.headerView.setVisiableHeight((int) delta
				+ this.headerView.getVisiableHeight());
		if (this.pullRefreshEnabled && !this.refreshing) {
			if (this.headerView.getVisiableHeight() > refreshHeight) {
				this.headerView.setState(1);
			} else {
				this.headerView.setState(0);
			}
		}
		setSelection(0);
	}

	private void init(Context context) {
		this.scroller = new Scroller(context, new DecelerateInterpolator());
		// Calls super because this class's setOnScrollListener only stores the caller's listener.
		super.setOnScrollListener(this);

		this.headerView = new XListViewHeader(context);
		this.headerContent = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);
		this.refreshTimeText = (TextView) headerView
				.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);

		this.footerView = new XListViewFooter(context);

		this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new XListViewLayoutListener(this));
	}

	/**
	 * @Title: 更新底部加载高度
	 */
	private void updateFooterHeight(float delta) {
		// The footer margin grows by the delta; past 50 px the footer shows state 1, the same
		// threshold ACTION_UP uses before calling loadMore.
		int height = footerView.getBottomMargin() + (int) delta;
		if (this.pullLoadEnabled && !this.loadingMore) {
			if (height > 50) {
				this.footerView.setState(1);
			} else {
				this.footerView.setState(0);
			}
		}
		this.footerView.setBottomMargin(height);
	}

	private void notifyScrollListener() {
		if (this.scrollListener instanceof OnXListViewScrollListener) {
			OnXListViewScrollListener l = (OnXListViewScrollListener) this.scrollListener;
			l.onFooterAttached(this);
		}
	}

	/**
	 * 
	 * @Title: 顶部回滚
	 */
	private void resetHeader() {
		int height = this.headerView.getVisiableHeight();
		if (height == 0) {
			return;
		}
		// During a refresh, a header at or below refreshHeight stays put; above it, it animates to
		// refreshHeight, otherwise to 0. Refreshing with height 180 and refreshHeight 120 scrolls
		// by -60 over 400 ms.
		if (this.refreshing && height <= this.refreshHeight) {
			return;
		}
		int target = 0;
		if (this.refreshing && height > this.refreshHeight) {
			target = refreshHeight;
		}
		scrollTarget = 0;
		scroller.startScroll(0, height, 0, target - height, 400);
		invalidate();
	}

	/**
	 * @Title: 底部回滚
	 */
	private void resetFooter() {
		int bottomMargin = footerView.getBottomMargin();
		// Animates a stretched footer back to margin 0; an unstretched footer starts no animation.
		if (bottomMargin > 0) {
			scrollTarget = 1;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}

	/**
	 * @Title: 完成刷新操作
	 */
	public void stopRefresh() {
		if (this.refreshing == true) {
			this.refreshing = false;
			// refreshing is cleared first so resetHeader takes the header all the way to 0.
			resetHeader();
		}
	}

	/**
	 * @Title: 完成加载更多操作
	 */
	public void stopLoadMore() {
		if (this.loadingMore == true) {
			this.loadingMore = false;
			footerView.setState(0);
		}
	}

	/**
	 * @Title: 开始加载更多
	 */
	public void startLoadMore() {
		this.loadingMore = true;
		footerView.setState(2);
	}

	/**
	 * Asks the listener for more rows; it starts the footer's loading state itself.
	 */
	void loadMore() {
		if (xListViewListener != null) {
			xListViewListener.onLoadMore(this);
		}
	}

	/**
	 * (非 Javadoc) 
	 * @Title: computeScroll
	 * @Description: 滚动操作
	 * @see android.widget.AbsListView#computeScroll()
	 */
	@Override
	public void computeScroll() {
		// Each frame applies the Scroller's current y to the view named by scrollTarget and posts
		// another redraw until the animation ends.
		if (scroller.computeScrollOffset()) {
			if (scrollTarget == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}

	/**
	 * (非 Javadoc) 
	 * @Title: onScroll
	 * @Description: 滚动事件
	 * @param view
	 * @param firstVisibleItem
	 * @param visibleItemCount
	 * @param totalItemCount
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// send to user's listener
		this.totalItemCount = totalItemCount;
		if (this.scrollListener != null) {
			this.scrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	/**
	 * (非 Javadoc) 
	 * @Title: onScrollStateChanged
	 * @Description: 滚动状态改变事件
	 * @param view
	 * @param scrollState
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.scrollListener != null) {
			this.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * (非 Javadoc) 
	 * @Title: onTouchEvent
	 * @Description: 触摸事件
	 * @param ev
	 * @return
	 * @see android.view.View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// lastY is -1 between gestures; the first event sets it so the first move measures from a
		// real point.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// At the top, pulling down or moving with the header open resizes the header; at the
			// bottom, pulling up or moving with the footer open resizes the footer. A 90 px finger
			// move changes the size by 50.
			if ((getFirstVisiblePosition() == 0)
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)
					&& this.pullRefreshEnabled) {
				updateHeaderHeight(deltaY / 1.8f);
				this.notifyScrollListener();
			}else if(getLastVisiblePosition() == totalItemCount - 1
							&& (footerView.getBottomMargin() > 0 || deltaY < 0)
							&& this.pullLoadEnabled) {
				updateFooterHeight(-deltaY / 1.8f);
			}
			break;
		case MotionEvent.ACTION_UP:
			lastY = -1;
			if(xListViewListener != null && touchCancelled){
				touchCancelled = false;
				xListViewListener.onScrollFinished();
			}
			// On release at the top, a header taller than refreshHeight starts a refresh with
			// state 2 and onRefresh; resetHeader then settles it at refreshHeight or 0.
			if (getFirstVisiblePosition() == 0) {
				if (this.pullRefreshEnabled
						&& headerView.getVisiableHeight() > this.refreshHeight) {
					this.refreshing = true;
					headerView.setState(2);
					if (xListViewListener != null) {
						xListViewListener.onRefresh(this);
					}
				}
				resetHeader();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				if (this.pullLoadEnabled
						&& footerView.getBottomMargin() > 50 && !loadingMore) {
					loadMore();
				}
				resetFooter();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// Remembered so the next ACTION_UP reports onScrollFinished.
			touchCancelled = true;
			if (xListViewListener != null) {
				xListViewListener.onLoadMore2();
			}
			break;
		}
		// The parent still handles every event, so normal list scrolling continues during a pull.
		return super.onTouchEvent(ev);
	}

	
	/**
	 * (非 Javadoc) 
	 * @Title: setAdapter
	 * @Description: 设置适配器
	 * @param adapter
	 * @see android.widget.AdapterView#setAdapter(android.widget.ListAdapter)
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added on the first setAdapter only, so later calls never add it twice.
		if (!this.footerAdded) {
			this.footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * @Description: 设置滚动监听器
	 * @param l
	 * @see android.widget.ListView#setOnScrollListener(android.widget.AbsListView.OnScrollListener)
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
	}

	/**
	 * @Title: 设置可加载更多数据
	 */
	public void setPullLoadEnable(boolean enable) {
		this.pullLoadEnabled = enable;
		if (!this.pullLoadEnabled) {
			// Disabling collapses the footer and drops its click handler; enabling also clears
			// loadingMore and resets the footer to state 0.
			footerView.collapse();
			footerView.setOnClickListener(null);
		} else {
			this.loadingMore = false;
			footerView.expand();
			footerView.setState(0);
			footerView
					.setOnClickListener(new XListViewFooterClickListener(this));
		}
	}

	/**
	 * @Title: 设置可刷新数据
	 */
	public void setPullRefreshEnable(boolean enable) {
		this.pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @Title: 设置事件监听
	 */
	public void setXListViewListener(XListViewActionListener l) {
		this.xListViewListener = l;
	}
}
