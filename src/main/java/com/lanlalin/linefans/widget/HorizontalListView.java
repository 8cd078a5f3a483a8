/*
 * Lays items out in a row. On every layout it discards all children, asks the adapter for fresh
 * views from position 0, and places only those that overlap the view after shifting left by
 * currentX. A GestureDetector feeds onDown and onFling, which stop or start a Scroller. onLayout
 * reads the Scroller's offset and posts a HorizontalListViewLayoutRunnable while the Scroller is
 * still running. setAdapter moves the observer to the new adapter and resets the scroll state.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向列表：currentX为滚动位置，每次布局从左端重新排列可见的项。
 * leftViewIndex是最后一个完全滚出左侧的项，子控件i对应的位置为leftViewIndex+1+i。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	int currentX = 0;
	int leftViewIndex = -1;
	boolean dataChanged = false;
	/**
	 * Largest scroll offset allowed. It stays Integer.MAX_VALUE until a layout sees the last item
	 * end inside the view, so until then flings have no right-hand bound.
	 */
	private int maxX = Integer.MAX_VALUE;
	private Scroller scroller;
	private GestureDetector gesture;
	private HorizontalListViewDataObserver observer = new HorizontalListViewDataObserver(this);
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;
	OnItemSelectedListener onItemSelectedListener;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gesture = new GestureDetector(context, new HorizontalListViewGestureListener(this));
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	synchronized void reset() {
		currentX = 0;
		leftViewIndex = -1;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null)
			return;
		// After a data change the old end may be wrong, so the bound is reopened and this layout
		// finds it again.
		if (dataChanged) {
			maxX = Integer.MAX_VALUE;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset())
			currentX = scroller.getCurrX();
		if (currentX > maxX)
			currentX = maxX;
		if (currentX < 0) {
			currentX = 0;
			scroller.forceFinished(true);
		}
		// Children are never reused: every pass removes them and calls getView with a null
		// convertView. Items left of the window are still created and measured, so each pass costs
		// more the further the list is scrolled.
		removeAllViewsInLayout();
		leftViewIndex = -1;
		int x = -currentX, width = getWidth(), height = getHeight(), i = 0, count = adapter.getCount();
		for (; i < count && x < width; i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null)
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
			int w = child.getMeasuredWidth();
			if (x + w <= 0) {
				leftViewIndex = i;
			} else {
				addViewInLayout(child, -1, params, true);
				child.layout(x, 0, x + w, child.getMeasuredHeight());
			}
			x += w;
		}
		// All items shown and space left on the right: this is the scroll end.
		if (i == count && x <= width) {
			// Example: width 300 and currentX 50, with content ending at x 200, leaves 100 px
			// empty. maxX becomes max(0, 50 - 100) = 0, so currentX is clamped to 0 and another
			// layout is posted.
			maxX = Math.max(0, currentX - (width - x));
			if (currentX > maxX) {
				currentX = maxX;
				post(new HorizontalListViewLayoutRunnable(this));
			}
		}
		if (!scroller.isFinished())
			post(new HorizontalListViewLayoutRunnable(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		return gesture.onTouchEvent(ev) || handled;
	}

	boolean onDown(MotionEvent e) {
		scroller.forceFinished(true);
		return true;
	}

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			// The fling is bounded to 0..maxX. Velocity is negated because a finger moving right
			// moves the content toward smaller offsets.
			scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}
}
