/*
 * Intercepts only when both ScrollView and a GestureDetector built with a ScrollDirectionListener
 * agree. verticalScroll is set back to true on each finger-down.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截竖直方向滑动的ScrollView，横向滑动留给子控件。
 */
public class ScrollView1 extends ScrollView {
	boolean verticalScroll = true;
	private final GestureDetector detector;

	public ScrollView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new ScrollDirectionListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			verticalScroll = true;
		// Because && short-circuits, the detector sees only the events that ScrollView itself
		// would intercept.
		return super.onInterceptTouchEvent(ev) && detector.onTouchEvent(ev);
	}
}
