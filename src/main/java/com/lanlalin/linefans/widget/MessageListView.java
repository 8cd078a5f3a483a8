/*
 * A ListView that calls a registered ActionListener on every finger-down seen during interception,
 * then intercepts exactly as ListView would.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 聊天记录列表：按下时通知外部（收起表情面板和键盘），再照常滚动。
 */
public class MessageListView extends ListView {
	private ActionListener touchAction;

	public MessageListView(Context context) {
		super(context);
	}

	public MessageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setToucheventfunction(ActionListener action) {
		this.touchAction = action;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Checking only ACTION_DOWN fires the action once per gesture rather than on every move
		// event.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && touchAction != null) {
			touchAction.onAction();
		}
		return super.onInterceptTouchEvent(ev);
	}
}
