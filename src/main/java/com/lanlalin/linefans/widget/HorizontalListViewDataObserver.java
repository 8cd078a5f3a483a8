/*
 * Reacts to adapter changes for HorizontalListView. A change sets dataChanged under the view's
 * lock for the next layout pass, and invalidation resets the view; both then redraw and request a
 * layout.
 */
package com.lanlalin.linefans.widget;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {

	private final HorizontalListView view;
	
	HorizontalListViewDataObserver(HorizontalListView view) {
		this.view = view;
	}
	
	@Override
	public void onChanged() {
		synchronized(view){
			view.dataChanged = true;
		}
		view.invalidate();
		view.requestLayout();
	}
	
	@Override
	public void onInvalidated() {
		view.reset();
		view.invalidate();
		view.requestLayout();
	}
}
