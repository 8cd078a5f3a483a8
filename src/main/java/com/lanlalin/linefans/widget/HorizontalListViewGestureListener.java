/*
 * Routes gestures on a HorizontalListView. Down and fling go back to the view, and scrolls add
 * their distance to its currentX under the view's lock and request a layout. Taps and long presses
 * find the child under the finger and report it to the item listeners.
 */
package com.lanlalin.linefans.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
GESTURE LISTENER
**/
class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	private final HorizontalListView view;
	
	HorizontalListViewGestureListener(HorizontalListView view) {
		this.view = view;
	}
	
	/**
	 * Compares the event's raw screen coordinates with the child's on-screen bounds, so the list's
	 * own offset does not matter.
	 */
	private boolean isTouchInside(MotionEvent ev,View child){
		Rect r=new Rect();
		int[] xy=new int[2];
		child.getLocationOnScreen(xy);
		int width=child.getWidth();
		int height=child.getHeight();
		r.set(xy[0], xy[1], xy[0]+width, xy[1]+height);
		return r.contains((int)ev.getRawX(), (int)ev.getRawY());
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return view.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return view.onFling(e1, e2, velocityX, velocityY);
	}
	
	@Override	
	public void onLongPress(MotionEvent e) {
		int childCount=view.getChildCount();
		for(int i=0;i<childCount;i++){
			View child=view.getChildAt(i);
			if(isTouchInside(e,child)){
				if(view.onItemLongClickListener!=null){
					// Children are counted from the first visible one, so the adapter position is
					// leftViewIndex+1+i. With leftViewIndex 4, the third child (i=2) is position
					// 7.
					view.onItemLongClickListener.onItemLongClick(view,child,view.leftViewIndex+1+i,view.adapter.getItemId(i+view.leftViewIndex+1));
				}
				// Stops at the first matching child, so one press reports one item.
				break;
			}
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		synchronized(view){
			// GestureDetector gives a positive distanceX when the finger moves left, which moves
			// the list forward.
			view.currentX+=(int)distanceX;
		}
		view.requestLayout();
		return true;
	}
	
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		for(int i=0;i<view.getChildCount();i++){
			View child=view.getChildAt(i);
			if(isTouchInside(e,child)){
				
				if(view.onItemClickListener!=null){
					view.onItemClickListener.onItemClick(view,child,view.leftViewIndex+1+i,view.adapter.getItemId(view.leftViewIndex+1+i));
				}
				// A confirmed tap fires both the click and the selected listeners with the same
				// position and id.
				if(view.onItemSelectedListener!=null){
					view.onItemSelectedListener.onItemSelected(view,child,view.leftViewIndex+1+i,view.adapter.getItemId(view.leftViewIndex+1+i));
				}
				break;
			}
		}
		
		// Returns true even for taps that land outside every child.
		return true;
	}
}
