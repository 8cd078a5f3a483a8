/*
 * Touch handler for the image view. Every event first goes to the scale detector, and CENTER_CROP
 * images stop there, unconsumed. With flingOnTouch set, each event just starts a new
 * FlingAnimation. Otherwise the event goes to the gesture detector, single-finger moves pan the
 * matrix, and lifting the finger after a drag starts a FlingAnimation. The matrix is then applied,
 * and the user touch listener and matrix listener are notified.
 */
package com.lanlalin.linefans.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ImageTouchListener implements View.OnTouchListener {
	
	final TouchImageView view;

	ImageTouchListener(TouchImageView view){
		this.view = view;
		lastPoint = new PointF();
	}
	
	private PointF lastPoint;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumed = false;
		// The scale detector sees every event, even ones returned unconsumed below, so a pinch can
		// switch the state to ZOOM before the state check runs.
		this.view.scaleDetector.onTouchEvent(event);

		if (this.view.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
			return consumed;
		}

		if (this.view.flingOnTouch) {
			this.view.flingAnimation = new FlingAnimation(this.view);
			this.view.postAnimation(this.view.flingAnimation);
		} else {
			this.view.gestureDetector.onTouchEvent(event);

			// 只有NONE, DRAG, FLING做触摸坐标设置
			PointF curr = new PointF(event.getX(), event.getY());
			// In ZOOM or ANIMATE_ZOOM state the panning below is skipped, so it cannot interfere
			// with a pinch or a zoom animation.
			if (this.view.state == TouchState.NONE
					|| this.view.state == TouchState.DRAG
					|| this.view.state == TouchState.FLING) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					this.lastPoint.set(curr);
					if (this.view.flingAnimation != null) {
						// A new touch stops any drift in progress so panning continues from the
						// current position.
						this.view.flingAnimation.cancelFling();
					}
					this.view.setState(TouchState.DRAG);
					break;

				// Lifting one of two fingers drops the state to NONE, so later moves do not pan
				// until a new ACTION_DOWN.
				case MotionEvent.ACTION_POINTER_UP:
					this.view.setState(TouchState.NONE);
					break;

				case MotionEvent.ACTION_UP:
					if (this.view.state == TouchState.DRAG) {
						this.view.flingAnimation = new FlingAnimation(this.view);
						this.view.postAnimation(this.view.flingAnimation);
					}
					break;

				case MotionEvent.ACTION_MOVE:
					if (this.view.state == TouchState.DRAG) {
						// Deltas are measured from the previous move, not from the down point,
						// because lastPoint is updated after each translation.
						float deltaX = curr.x - this.lastPoint.x;
						float deltaY = curr.y - this.lastPoint.y;
						// 更新图像位移
						this.view.matrix.postTranslate(deltaX, deltaY);
						this.lastPoint.set(curr.x, curr.y);
					}
					break;
				}
			}

			this.view.setImageMatrix(this.view.matrix);

			if (this.view.userTouchListener != null) {
				this.view.userTouchListener.onTouch(v, event);
			}

			if (this.view.matrixChangeListener != null) {
				this.view.matrixChangeListener.onMatrixChanged();
			}
			consumed = true;
		}
		return consumed;
	}

}
