package com.lanlalin.linefans.widget;

import android.view.View;

/**
 * onRefresh and onLoadMore receive the list that triggered them.
 */
public interface XListViewActionListener {

	void onRefresh(View header);

	void onLoadMore2();

	void onLoadMore(View xListView);

	public void onScrollFinished();
}
