/*
 * Hides the delete button of every registered row holder whenever a touch goes down anywhere on
 * the list. It returns false so the list still gets the touch for scrolling and item clicks.
 */
package com.lanlalin.linefans.widget;

import android.view.MotionEvent;
import android.view.View;

import com.lanlalin.linefans.ui.holder.ListItemHolder;

class HideDeleteTouchListener implements View.OnTouchListener {
	final ChatListView layout;

	HideDeleteTouchListener(ChatListView layout) {
		this.layout = layout;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < layout.itemHolders.size(); i++) {
				ListItemHolder itemHolder = layout.itemHolders.get(i);
				itemHolder.button.setVisibility(View.INVISIBLE);
			}
		}
		return false;
	}

}
