/*
 * Gesture callback for ScrollView1. While the verticalScroll flag is set, a mostly vertical scroll
 * keeps it true and any other scroll clears it; once the flag is cleared, this method never sets
 * it again.
 */
package com.lanlalin.linefans.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener{
	 final ScrollView1 view;

	ScrollDirectionListener(ScrollView1 scrollView1) {
		view = scrollView1;
	}

	@Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
		if(view.verticalScroll)
		{
		if(Math.abs(distanceY)>=Math.abs(distanceX)){
           view.verticalScroll=true;//判断上下
		}
		else
		{
			view.verticalScroll=false;
		}
		}
		return view.verticalScroll;
    }
}
