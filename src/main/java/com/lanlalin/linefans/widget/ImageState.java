/*
 * Plain holder for one image view's focus point, user scale factor and scale type, together with
 * the view it belongs to; it has no logic of its own.
 */
package com.lanlalin.linefans.widget;

import android.widget.ImageView;

/**
 * 保存TouchImageView图像的位置、缩放比例等状态。
 */
class ImageState {
	final TouchImageView view;
	/** X轴上的焦点 */
	public float focusX;
	/** Y轴上的焦点 */
	public float focusY;
	/** 用户缩放比例倍数 */
	public float scale;
	/** 用户选定的缩放风格 */
	public ImageView.ScaleType scaleType;

	public ImageState(TouchImageView view, float focusX, float focusY,
			float scale, ImageView.ScaleType scaleType) {
		this.view = view;
		this.focusX = focusX;
		this.focusY = focusY;
		this.scale = scale;
		this.scaleType = scaleType;
	}
}
