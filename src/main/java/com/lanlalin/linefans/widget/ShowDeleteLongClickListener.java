/*
 * Reveals the row's delete button on a long press and returns true, so the press is consumed and
 * the row's click listener does not also fire.
 */
package com.lanlalin.linefans.widget;

import android.view.View;
import android.widget.Button;

class ShowDeleteLongClickListener implements View.OnLongClickListener {
	final ChatAdapter adapter;
	private final Button button;

	ShowDeleteLongClickListener(ChatAdapter adapter, Button button) {
		this.adapter = adapter;
		this.button = button;
	}

	@Override
	public boolean onLongClick(View view) {
		button.setVisibility(View.VISIBLE);
		return true;
	}

}
