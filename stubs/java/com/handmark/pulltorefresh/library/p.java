// Stand-in for the pull-to-refresh library's list/grid base (obfuscated name as the app calls it):
// a PullToRefreshBase around an AbsListView, forwarding adapter, item clicks and selection, and
// starting a pull-from-end refresh when the user scrolls to the last row.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class p<T extends AbsListView> extends PullToRefreshBase<T> implements AbsListView.OnScrollListener {

    public p(Context context) {
        super(context);
        getRefreshableView().setOnScrollListener(this);
    }

    public p(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().setOnScrollListener(this);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setSelection(int position) {
        getRefreshableView().setSelection(position);
    }

    @Override
    protected boolean isReadyForPullStart() {
        T view = getRefreshableView();
        if (view.getCount() == 0) {
            return true;
        }
        View first = view.getChildAt(0);
        return view.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= view.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        T view = getRefreshableView();
        int count = view.getCount();
        if (count == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getLastVisiblePosition() >= count - 1
                && (last == null || last.getBottom() <= view.getHeight() - view.getPaddingBottom());
    }

    /**
     * Once scrolling stops with the last row in view and the first row scrolled off, this stub
     * starts a pull-from-end refresh; the library only notifies its last-item-visible listener
     * here and starts no refresh. A list that fits on one screen never gets this far.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() >= view.getCount() - 1 && view.getFirstVisiblePosition() > 0) {
            onReachedEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
