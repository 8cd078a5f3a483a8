/*
 * Reports changes in its own height to one OnSwitchStateListener: true when the height shrinks,
 * false when it grows. This is the pattern a resizing window shows when the soft keyboard opens or
 * closes.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听软键盘弹出/收起的布局：高度变小为弹出(true)，变大为收起(false)。
 */
public class KeyboardLayout extends RelativeLayout {
	private OnSwitchStateListener listener;

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangedListener(OnSwitchStateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first layout (oldh 0) and width-only changes are not keyboard moves.
		if (listener != null && oldh != 0 && h != oldh) {
			// Example: a height going from 1200 to 700 reports true; going from 700 back to 1200
			// reports false.
			listener.onStateChanged(h < oldh);
		}
	}
}
