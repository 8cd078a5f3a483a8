/*
 * Touch listener that tints a row while it is pressed and clears the tint on release or cancel.
 */
package com.lanlalin.linefans.widget;

import android.view.MotionEvent;
import android.view.View;

class HighlightTouchListener implements View.OnTouchListener{
	
	final TopicAdapter adapter;
	
	
	
	HighlightTouchListener(TopicAdapter adapter) {
		super();
		this.adapter = adapter;
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			v.setBackgroundColor(0x88888888);
		}else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL){
			v.setBackgroundColor(0x00000000);
		}
		// Returning false leaves the event unconsumed, so the row's click and long-click listeners
		// still fire.
		return false;
	}

}
