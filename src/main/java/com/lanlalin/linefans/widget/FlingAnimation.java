/*
 * Drifts the image after a drag or zoom. The constructor sets FLING state and starts a scroller
 * from the matrix's current translation, bounded by ranges derived from the owner's margins and
 * image size. Each run reads the scroller's new position, applies the change since the last frame
 * as a matrix translation, and reposts itself until the scroller finishes. cancelFling stops it
 * early and resets the state to NONE.
 */
package com.lanlalin.linefans.widget;

import android.graphics.Matrix;

class FlingAnimation implements Runnable {
	FlingScroller scroller;
	int lastX;
	int lastY;
	final TouchImageView owner;

	FlingAnimation(TouchImageView owner) {
		this.owner = owner;
		owner.setState(TouchState.FLING);
		this.scroller = new FlingScroller(owner, owner.context);
		owner.matrix.getValues(owner.matrixValues);

		int startX = (int) owner.matrixValues[Matrix.MTRANS_X];
		int startY = (int) owner.matrixValues[Matrix.MTRANS_Y];
		int minX, maxX, minY, maxY;

		// 滚动范围由边距和图像尺寸决定
		maxX = (int) owner.marginX;
		// minX lets the image's right edge reach the right margin, and maxX lets its left edge
		// reach the left margin.
		minX = owner.viewWidth - (int) owner.getImageWidth() - (int) owner.marginX;
		int topY = (int) owner.marginY;
		// bottomY can land above or below topY, so the pair is ordered below to give fling a min
		// that is not above its max.
		int bottomY = (int) owner.marginY
				+ (int) (owner.viewWidth - owner.marginX * 2)
				- (int) owner.getImageHeight();

		if (topY < bottomY) {
			minY = topY;
			maxY = bottomY;
		} else {
			minY = bottomY;
			maxY = topY;
		}

		// 以固定的小速度滚动，方向由当前位移决定
		int velocityX;
		if (startX != 0) {
			// The speed is a fixed 5 px pointing against the current offset: startX = 30 gives -5
			// * 30 / 30 = -5, and startX = -30 gives +5.
			velocityX = -5 * startX / Math.abs(startX);
		} else {
			velocityX = -5;
		}
		int velocityY;
		if (startY != 0) {
			if (startY > 0 && startY < minY)
				velocityY = -(-5);
			else
				velocityY = -5;
			velocityY = velocityY * startY / Math.abs(startY);
		} else {
			velocityY = -5;
		}
		this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
		this.lastX = startX;
		this.lastY = startY;
	}

	public void cancelFling() {
		if (this.scroller != null) {
			this.owner.setState(TouchState.NONE);
			this.scroller.forceFinish(true);
		}
	}

	@Override
	public void run() {
		if (this.owner.matrixChangeListener != null) {
			this.owner.matrixChangeListener.onMatrixChanged();
		}
		// Setting the scroller to null ends the loop, and cancelFling then skips its work because
		// it checks for null.
		if (this.scroller.isFinished()) {
			this.scroller = null;
		} else if (this.scroller.computeScroll()) {
			int newX = this.scroller.getCurrX();
			int newY = this.scroller.getCurrY();
			// Only the change since the previous frame is applied, because postTranslate adds onto
			// the existing matrix.
			int transX = newX - this.lastX;
			int transY = newY - this.lastY;
			this.lastX = newX;
			this.lastY = newY;
			this.owner.matrix
					.postTranslate(transX, transY);
			this.owner.setImageMatrix(this.owner.matrix);
			this.owner.postAnimation(this);
		}
	}
}
