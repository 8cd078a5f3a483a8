/*
 * Gives one feature row of the channel menu the same press and release feedback, taking both icons
 * from its MenuItem2. On release it passes that item to the menu's listener when one is set.
 */
package com.lanlalin.linefans.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.sdkcombine.purchase.MenuItem2;

class ChannelMenuItemTouchListener implements View.OnTouchListener{
	private final TextView label;
	private final ImageView icon;
	private final MenuItem2 item;
	final ChannelMenuView menu;

	ChannelMenuItemTouchListener(ChannelMenuView menu,TextView text, ImageView image, MenuItem2 item){
		this.menu = menu;
		label=text;
		icon=image;
		this.item=item;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			label.setTextColor(0xff2384d4);
			// While pressed the row shows getIconRes; on release it goes back to
			// getSelectedIconRes, the icon ChannelMenuView sets when it builds the row.
			icon.setImageResource(item.getIconRes());
			v.setBackgroundColor(0xff3a4146);
		}else if(event.getAction()==MotionEvent.ACTION_UP){
			label.setTextColor(0xffffffff);
			icon.setImageResource(item.getSelectedIconRes());
			v.setBackgroundColor(0xff2e2e2e);
			
			if(menu.listener!=null){
				menu.listener.onItemSelected(item);
			}
		}
		// Consuming the event keeps the later ACTION_UP coming here.
		return true;
	}
}
