/*
 * Scroll listener that is also told when a list footer gets attached.
 */
package com.lanlalin.linefans.widget;

import android.view.View;
import android.widget.AbsListView;

public interface OnXListViewScrollListener extends AbsListView.OnScrollListener {
	void onFooterAttached(View footer);
}
