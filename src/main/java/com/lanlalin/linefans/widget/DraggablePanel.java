/*
 * A titled panel that reports finger drags to the Handler it was given instead of moving itself.
 * Each move and the final up send a Message with what 3. arg1 and arg2 carry the x and y pixel
 * change since the previous event, so the receiver adds them to the panel's position. The content
 * area shows a blue border while a finger is down.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalin.linefans.R;

/**
 * @ClassName: DraggablePanel
 * @Description: 拖动面板
 */
public class DraggablePanel extends RelativeLayout {
	Context context;
	Handler handler;
	public RelativeLayout contentLayout;
	TextView titleView, subtitleView;

	/**
	 * Raw screen coordinates of the previous touch event; screen coordinates stay stable while the
	 * panel itself is being moved, local ones would not.
	 */
	float downRawX, downRawY;

	public DraggablePanel(Context context, Handler handler) {
		super(context);

		this.handler = handler;
		this.init(context);
	}

	/**
	 * @Title: 初始化
	 */
	private void init(Context context) {
		
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_draggablepanel, this);

		titleView = (TextView) findViewById(R.id.draggable_title);
		subtitleView = (TextView) findViewById(R.id.draggable_subtitle);
		contentLayout = (RelativeLayout) findViewById(R.id.draggable_content);
		contentLayout.setBackground(null);		
		titleView.setGravity(Gravity.CENTER);
		subtitleView.setGravity(Gravity.CENTER);

	}

	/**
	 * @Title: 设置文字大小
	 */
	public void setTextSizes(float titleSize, float subtitleSize) {
		this.titleView.setTextSize(titleSize);
		this.subtitleView.setTextSize(subtitleSize);
	}

	/**
	 * @Title: 设置文本内容
	 */
	public void setTexts(String title, String subtitle) {
		titleView.setText(title);

		// subtitle must not be null; an empty one hides the subtitle view instead of leaving blank
		// space.
		if (subtitle.isEmpty() || subtitle.equals("")) {
			subtitleView.setVisibility(View.GONE);
		} else {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(subtitle);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = event.getRawX();
			downRawY = event.getRawY();
			setbackshow(true);
			break;

		case MotionEvent.ACTION_MOVE:
			float rawX = event.getRawX();
			float rawY = event.getRawY();

			Message msg = new Message();
			msg.arg1 = (int) (rawX - downRawX);
			msg.arg2 = (int) (rawY - downRawY);
			msg.what = 3;
			handler.sendMessage(msg);

			// Resetting the reference point makes each message a step delta: moving from x 100 to
			// 110 to 125 sends arg1 10, then 15.
			downRawX = rawX;
			downRawY = rawY;

			break;

		case MotionEvent.ACTION_UP:
			setbackshow(false);
			rawX = event.getRawX();
			rawY = event.getRawY();

			msg = new Message();
			msg.arg1 = (int) (rawX - downRawX);
			msg.arg2 = (int) (rawY - downRawY);
			msg.what = 3;
			handler.sendMessage(msg);

			downRawX = 0;
			downRawY = 0;

			break;
		}

		// Consumes every event so this view keeps receiving the rest of the gesture.
		return true;
	}

	public void setbackshow(boolean isshow) {
		if (isshow) {
			contentLayout.setBackgroundResource(R.drawable.boder_blue_back);
		} else {
			contentLayout.setBackground(null);
		}

	}
}
