/*
 * Touch and animation states the image view moves between, set by its gesture handlers and
 * animations.
 */
package com.lanlalin.linefans.widget;

/**
 * 图像的触摸状态
 */
enum TouchState {
	NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
