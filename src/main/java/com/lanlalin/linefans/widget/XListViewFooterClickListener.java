/*
 * Starts loading more items on the XListView when its footer is clicked.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

class XListViewFooterClickListener implements View.OnClickListener {

	private final XListView listView;

	XListViewFooterClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.loadMore();
	}
}
