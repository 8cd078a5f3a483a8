/*
 * Gives the channel menu's header row touch feedback. On press it turns the label blue, shows the
 * selected icon and darkens the row; on release it restores white text, the default icon and the
 * background, then tells the menu's listener, if any, that the header was chosen.
 */
package com.lanlalin.linefans.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalin.linefans.R;

/**
触控点击图集
**/
class ChannelMenuHeaderTouchListener implements View.OnTouchListener{
	private final TextView label;
	private final ImageView icon;
	final ChannelMenuView menu;

	ChannelMenuHeaderTouchListener(ChannelMenuView menu, TextView text, ImageView image){
		this.menu = menu;
		label=text;
		icon=image;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			label.setTextColor(0xff2384d4);
			icon.setImageResource(R.drawable.style_icon_selected);
			v.setBackgroundColor(0xff3a4146);
		}else if(event.getAction()==MotionEvent.ACTION_UP){
			label.setTextColor(0xffffffff);
			icon.setImageResource(R.drawable.albums_ico);
			v.setBackgroundColor(0xff2e2e2e);
			
			if(menu.listener!=null)
				menu.listener.onHeaderSelected();
		}
		// Returning true claims the whole gesture, so the later ACTION_UP also reaches this
		// listener.
		return true;
	}
}
