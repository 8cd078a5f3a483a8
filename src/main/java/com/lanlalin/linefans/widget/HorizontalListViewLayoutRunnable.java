/*
 * Asks its HorizontalListView for a new layout when run, so a relayout request can be passed
 * around as a Runnable.
 */
package com.lanlalin.linefans.widget;

class HorizontalListViewLayoutRunnable implements Runnable {
	
	private final HorizontalListView view;
	
	HorizontalListViewLayoutRunnable(HorizontalListView view) {
		this.view = view;
	}
	
	@Override
	public void run() {
		view.requestLayout();
	}
	
}
