/*
 * Reports a tap on the panel's close button to its listener, and does nothing when no listener is
 * set.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

/**
点击关闭
**/
class TopicGroupViewCloseListener implements View.OnClickListener {

	private final TopicGroupView2 panel;
	
	TopicGroupViewCloseListener(TopicGroupView2 panel) {
		this.panel = panel;
	}
	
	@Override
	public void onClick(View v) {
		if(panel.listener!=null)
			panel.listener.onClose();
	}
}
