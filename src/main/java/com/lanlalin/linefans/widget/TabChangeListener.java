/*
 * Reattaches the emoji adapter to the grid on a tab change whose id matches the "0" literal that
 * CommentPanel gave its only tab.
 */
package com.lanlalin.linefans.widget;

import android.widget.TabHost;

/**
 * @ClassName: TabChangeListener
 * @Description: 图标变化监听
 */
class TabChangeListener implements TabHost.OnTabChangeListener {
	final CommentPanel panel;

	TabChangeListener(CommentPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onTabChanged(String tabId) {
		if (tabId == "0") {
			panel.emojiGrid.setAdapter(panel.emojiAdapter);
		}
	}
}
