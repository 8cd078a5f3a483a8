/*
 * Callback called when the list scrolls to its last row.
 */
package com.lanlalin.linefans.widget;

public interface OnLoadMoreListener {
	public void onLoadMore();
}
