/*
 * When a finger first touches the comment input, collapses the panel and shows the soft keyboard.
 */
package com.lanlalin.linefans.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * @ClassName: InputFocusTouchListener
 * @Description: 输入框按下时收起面板并弹出键盘
 */
class InputFocusTouchListener implements View.OnTouchListener {
	final CommentPanel panel;

	InputFocusTouchListener(CommentPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			panel.collapsePanel();
			panel.showKeyboard();
		}

		// Returning false lets the EditText still handle the touch itself.
		return false;
	}

}
