/*
 * Animates the image from its current scale to a target over 500 ms with accelerate-decelerate
 * easing, while sliding the chosen focus point toward the view centre. The constructor sets
 * ANIMATE_ZOOM and fixes the focus in bitmap coordinates. Each run applies that frame's scale
 * factor and pan, calls fixTranslation, sets the matrix on the view, notifies the listener, and
 * reposts itself. On the last frame it starts a FlingAnimation and sets the state to NONE.
 */
package com.lanlalin.linefans.widget;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimation implements Runnable {

	private float startScale;
	private float targetScale;
	private float focusX;
	private float focusY;
	private PointF startPoint;
	private PointF endPoint;
	private long startTime;
	private boolean stretch;
	final TouchImageView view;
	private AccelerateDecelerateInterpolator interpolator;

	ZoomAnimation(TouchImageView view, float targetScale, float focusX, float focusY,
			boolean stretch) {
		this.view = view;

		this.interpolator = new AccelerateDecelerateInterpolator();
		view.setState(TouchState.ANIMATE_ZOOM);
		this.startTime = System.currentTimeMillis();
		this.startScale = view.currentScale;
		this.targetScale = targetScale;
		this.stretch = stretch;
		// The focus is kept in bitmap coordinates so it tracks the same image point as the scale
		// changes; startPoint is where that point sits in the view at the start.
		PointF coordinate = view.viewToBitmap(focusX, focusY, false);
		this.focusX = coordinate.x;
		this.focusY = coordinate.y;
		this.startPoint = view.bitmapToView(this.focusX, this.focusY);
		this.endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
	}

	private float elapsedFraction() {
		float elapsedFraction = Math
				.min(1f, (System.currentTimeMillis() - this.startTime) / 500f);
		elapsedFraction = this.interpolator.getInterpolation(elapsedFraction);
		return elapsedFraction;
	}

	private void applyFrame(float elapsedFraction) {
		// This aims at the point on the straight line from startPoint to the centre, then
		// translates by the gap to where the focus sits now, so the pan is set fresh each frame
		// rather than added up.
		float panBy_x = this.startPoint.x + (this.endPoint.x - this.startPoint.x)
				* elapsedFraction;
		float panBy_y = this.startPoint.y + (this.endPoint.y - this.startPoint.y)
				* elapsedFraction;
		PointF currentPoint = this.view.bitmapToView(this.focusX, this.focusY);
		this.view.matrix.postTranslate(panBy_x - currentPoint.x, panBy_y - currentPoint.y);
	}

	private double interpolateScale(float elapsedFraction) {
		// Returns the factor relative to currentScale: going from 1 to 3, at fraction 0.5 the
		// wanted scale is 2, so with currentScale 1.5 the factor is 2 / 1.5 ≈ 1.33.
		return (double) (this.startScale + (this.targetScale - this.startScale)
				* elapsedFraction)
				/ this.view.currentScale;
	}

	@Override
	public void run() {
		// 执行缩放空间更新
		float elapsedFraction = elapsedFraction();
		double scaleAfter_d = interpolateScale(elapsedFraction);
		this.view.scaleImage(scaleAfter_d, this.focusX, this.focusY,
				this.stretch);
		applyFrame(elapsedFraction);

		// Translation is corrected after both the scale and the pan, and before the matrix is set
		// on the view.
		this.view.fixTranslation();
		this.view.setImageMatrix(this.view.matrix);
		if (this.view.matrixChangeListener != null) {
			this.view.matrixChangeListener.onMatrixChanged();
		}
		if (elapsedFraction < 1) {
			// 如果动画未结束，继续执行
			this.view.postAnimation(this);
		} else {
			// The FlingAnimation constructor sets FLING, and the setState(NONE) that follows
			// replaces it.
			this.view.flingAnimation = new FlingAnimation(this.view);
			this.view.postAnimation(this.view.flingAnimation);
			this.view.setState(TouchState.NONE);
		}
	}

}
