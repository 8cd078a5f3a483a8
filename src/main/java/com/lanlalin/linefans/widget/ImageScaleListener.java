/*
 * Pinch-zoom callbacks for the image view. Scale begin sets ZOOM state, and each scale step passes
 * the detector's factor and focus point to scaleImage and notifies the matrix listener. Scale end
 * resets the state to NONE and, if currentScale went past minScale or maxScale, posts a
 * ZoomAnimation back to that limit around the view centre.
 */
package com.lanlalin.linefans.widget;

import android.view.ScaleGestureDetector;

class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final TouchImageView view;
	
	ImageScaleListener(TouchImageView view){
		super();
		this.view= view;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		this.view.scaleImage(detector.getScaleFactor(), detector.getFocusX(),
				detector.getFocusY(), true);
		
		if (this.view.matrixChangeListener != null) {
			this.view.matrixChangeListener.onMatrixChanged();
		}
		
		// Returning true makes the detector measure the next factor from this step, not from the
		// start of the pinch.
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		this.view.setState(TouchState.ZOOM);
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		super.onScaleEnd(detector);
		this.view.setState(TouchState.NONE);
		boolean animateToZoomBoundary = false;
		float targetZoom = this.view.currentScale;
		
		if (this.view.currentScale > this.view.maxScale) {
			targetZoom = this.view.maxScale;
			animateToZoomBoundary = true;

		} else if (this.view.currentScale < this.view.minScale) {
			targetZoom = this.view.minScale;
			animateToZoomBoundary = true;
		}

		if (animateToZoomBoundary) {
			// stretch is true here, the same value onScale passes to scaleImage during the pinch.
			ZoomAnimation doubleTap = new ZoomAnimation(this.view, targetZoom, this.view.viewWidth / 2,
					this.view.viewHeight / 2, true);
			this.view.postAnimation(doubleTap);
		}
	}
}
