/*
 * On send, hides the keyboard and collapses the panel. It passes the reply id and the current text
 * to the ResultCallback if one is set. Only then are the input and the reply target cleared.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

/**
 * @ClassName: SendClickListener
 * @Description: 发送按下监听
 */
class SendClickListener implements View.OnClickListener {
	final CommentPanel panel;

	SendClickListener(CommentPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		panel.hideKeyboard();
		panel.collapsePanel();
		
		if (panel.listener != null) {
			panel.listener.onResult(panel.replyToId, panel.inputEdit.getText().toString());
		}	
		
		panel.inputEdit.setText("");
		
		panel.setReplyTarget(-1, "");
	}
}
