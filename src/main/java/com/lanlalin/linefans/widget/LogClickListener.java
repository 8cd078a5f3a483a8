/*
 * Writes a fixed error-level log entry when the debug button, which ChatListView keeps invisible,
 * is tapped.
 */
package com.lanlalin.linefans.widget;

import android.util.Log;
import android.view.View;

class LogClickListener implements View.OnClickListener {
	final ChatListView layout;

	LogClickListener(ChatListView layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View view) {
		Log.e("22", "22");
	}
}
