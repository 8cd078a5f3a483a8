/*
 * Toggles the comment panel: when expanded it collapses and shows the keyboard; when collapsed it
 * hides the keyboard first, then restores the panel height.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

/**
 * @ClassName: PanelToggleClickListener
 * @Description: 面板按下监听
 */
class PanelToggleClickListener implements View.OnClickListener {
	final CommentPanel panel;

	PanelToggleClickListener(CommentPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (panel.panelExpanded) {
			panel.collapsePanel();
			panel.showKeyboard();
		} else {
			panel.hideKeyboard();
			panel.restorePanelHeight();
		}
	}
}
