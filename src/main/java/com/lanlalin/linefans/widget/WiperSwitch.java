/*
 * A bitmap-drawn on/off switch with a thumb that follows the finger while dragged and snaps to an
 * end on release. onTouch updates thumbX, touching and checked, then invalidates. onDraw turns
 * those into the thumb position and picks the background from it. The change listener fires on
 * each release, whether or not the state changed.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanlalin.linefans.R;

/**
 * @ClassName: WiperSwitch
 * @Description: 开关控件
 */
public class WiperSwitch extends View implements View.OnTouchListener {
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;

	private float downX;
	private float thumbX;
	private boolean checked = false;
	private boolean touching = false;

	private OnWiperChangedListener onChangedListener;

	public WiperSwitch(Context context) {
		super(context);
		loadBitmaps();
	}

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps();
	}

	public void loadBitmaps() {
		onBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_on_bk);
		offBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_off_bk);
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_bt);
		setOnTouchListener(this);
	}

	public boolean getChecked() {
		return checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Matrix matrix = new Matrix();
		Paint paint = new Paint();

		float x = thumbX;

		// While dragging, the thumb is centered under the finger; otherwise its position comes
		// only from checked, so thumbX matters only during a drag.
		if (touching) {
			if (thumbX >= onBitmap.getWidth()) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			} else {
				x = thumbX - thumbBitmap.getWidth() / 2;
			}
		} else {
			if (checked) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				x = 0;
			}
		}

		if (x < 0) {
			x = 0;
		} else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			x = onBitmap.getWidth() - thumbBitmap.getWidth();
		}

		// The background flips at half the thumb's travel: with a 100 px background and a 40 px
		// thumb the travel is 60, so x 29 shows off and x 30 shows on.
		if (x < (onBitmap.getWidth() - thumbBitmap.getWidth()) / 2) {
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}

		canvas.drawBitmap(thumbBitmap, x, 0, paint);

	}

	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down outside the background bitmap returns false, so the rest of that gesture is
			// not delivered here.
			if (event.getX() > offBitmap.getWidth()
					|| event.getY() > offBitmap.getHeight()) {
				return false;
			}
			touching = true;
			downX = event.getX();
			thumbX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			thumbX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			// Release decides by the finger position against half the background width, not by the
			// drawn thumb.
			if (event.getX() >= (onBitmap.getWidth() / 2)) {
				checked = true;
				thumbX = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				checked = false;
				thumbX = 0;
			}

			if (onChangedListener != null)
				onChangedListener.onCheckedChanged(this, checked);

			break;
		}

		invalidate();
		return true;
	}

	/**
	 * Sets the state without calling invalidate or the change listener, so the change appears on
	 * the next draw.
	 */
	public void setChecked(boolean checked) {
		if (checked) {
			thumbX = offBitmap.getWidth();
		} else {
			thumbX = 0;
		}

		this.checked = checked;
	}

	public void setOnChangedListener(OnWiperChangedListener listener) {
		onChangedListener = listener;
	}
}
