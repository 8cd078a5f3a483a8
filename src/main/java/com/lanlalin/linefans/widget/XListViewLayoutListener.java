/*
 * Stores the header content's height in the list's refreshHeight after a global layout has
 * measured it. It then unregisters itself, so it runs only once.
 */
package com.lanlalin.linefans.widget;

import android.view.ViewTreeObserver;

class XListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final XListView listView;

	XListViewLayoutListener(XListView listView) {
		this.listView = listView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		listView.refreshHeight = listView.headerContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
