package com.lanlalin.linefans.widget;

import android.view.View;

/**
 * onRefresh receives the header view that triggered the refresh.
 */
public interface XListViewActionListener {

	void onRefresh(View header);

	void onLoadMore2();

	public void onScrollFinished();
}
