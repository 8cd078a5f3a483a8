/*
 * Gesture callbacks for the image view. Double taps go to an optional user listener and, when the
 * state is NONE, animate between minScale and maxScale around the tap. Single taps go to the user
 * listener, or to performClick when there is none. Long presses call performLongClick, and tap-up
 * calls handleTapUp.
 */
package com.lanlalin.linefans.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final TouchImageView view;
	
	TouchGestureListener(TouchImageView view){
		super();
		this.view = view;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean consumed = false;
		if (this.view.doubleTapListener != null) {
			consumed = this.view.doubleTapListener.onDoubleTap(e);
		}
		if (this.view.state == TouchState.NONE) {
			// This is exact float equality: only a view at exactly minScale zooms in to maxScale,
			// and any other scale zooms out to minScale.
			float targetZoom = this.view.currentScale == this.view.minScale ? this.view.maxScale : this.view.minScale;
			ZoomAnimation doubleTap = new ZoomAnimation(this.view, targetZoom, e.getX(), e.getY(),false);
			this.view.postAnimation(doubleTap);
			// The zoom path reports the tap as consumed even if the user listener returned false.
			consumed = true;
		}
		return consumed;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		boolean consumed = false;
		if (this.view.doubleTapListener != null) {
			consumed = this.view.doubleTapListener.onDoubleTapEvent(e);
		}
		return consumed;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		this.view.performLongClick();
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		boolean consumed = false;
		if (this.view.doubleTapListener != null) {
			consumed = this.view.doubleTapListener.onSingleTapConfirmed(e);
		} else {
			consumed = this.view.performClick();
		}
		return consumed;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		this.view.handleTapUp();
		return false;
	}

}
