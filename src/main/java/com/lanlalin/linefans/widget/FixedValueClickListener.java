/*
 * Click listener that calls setReplyTarget with the fixed values -1 and an empty string, whatever
 * view was clicked.
 */
package com.lanlalin.linefans.widget;

import android.view.View;

class FixedValueClickListener implements View.OnClickListener{
	
	final CommentPanel callback;
	
	FixedValueClickListener(CommentPanel callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.setReplyTarget(-1,"");
	}

}
