/*
 * Draws a dimmed layer that highlights one anchor view and places a separate bubble view near it,
 * joined by a line ending in a dot. bubbleView must be a child of parentLayout with RelativeLayout
 * params, because onDraw casts and rewrites them. On each draw the anchor's screen position is
 * computed again and the bubble margins are rewritten. Then the dim, the line and the anchor's
 * cached bitmap are painted, so the anchor shows above the dim. A tap hands off to
 * GuideDismissListener.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

/**
 * @ClassName: GuideOverlay
 * @Description: 引导界面提示
 */
public class GuideOverlay extends View {
	RelativeLayout parentLayout;
	View anchorView, bubbleView;
	int offsetX, offsetY;
	int anchorCenterX, anchorTop; // center x and edge y of the anchor view

	int bubbleTop; // y of the bubble edge facing the anchor
	int lineX; // x position of the line's anchor end
	float arrowOffset;
	Paint paint;
	DismissListener dismissListener;
	DisplayMetrics displayMetrics;

	public GuideOverlay(Context context, RelativeLayout parentLayout,
			View anchorView, View bubbleView) {
		this(context, parentLayout, anchorView, bubbleView, 0, 0);
	}

	/**
	 * @Title: 构造函数1
	 */
	public GuideOverlay(Context context, RelativeLayout parentLayout,
			View anchorView, View bubbleView, int offsetX, int offsetY) {
		this(context, parentLayout, anchorView, bubbleView, offsetX, offsetY,
				null);
	}

	/**
	 * @Title: 构造函数2
	 */
	public GuideOverlay(Context context, RelativeLayout parentLayout,
			View anchorView, View bubbleView, int offsetX, int offsetY,
			DismissListener dismissListener) {
		super(context);

		this.parentLayout = parentLayout;
		this.anchorView = anchorView;
		this.bubbleView = bubbleView;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.dismissListener = dismissListener;

		displayMetrics = getResources().getDisplayMetrics();

		if (this.anchorView != null) {
			// The drawing cache lets onDraw repaint the anchor from its bitmap;
			// GuideDismissListener turns it off again.
			this.anchorView.setDrawingCacheEnabled(true);

			anchorCenterX = this.anchorView.getLeft()
					+ (this.anchorView.getRight() - this.anchorView.getLeft())
					/ 2;
			lineX = anchorCenterX;

			// Layout-based starting values only; onDraw replaces them with screen-based ones
			// before drawing.
			bubbleTop = this.anchorView.getTop() - 100;
			anchorTop = this.anchorView.getTop();
		}

		paint = new Paint();
		paint.setColor(0xFFBBBBBB);
		paint.setStrokeJoin(Paint.Join.ROUND); // set the join to round you want
		paint.setStrokeCap(Paint.Cap.ROUND); // set the paint cap to round too
		paint.setStrokeWidth(3);

		setOnClickListener(new GuideDismissListener(this));
	}

	/**
	 * Reads the status bar height by reflection on the platform's internal dimen class; any
	 * failure is printed and 0 is returned, leaving y positions unshifted.
	 */
	public static int getStatusBarHeight(Context context) {
		int statusH = 0;
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusH = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusH;
	}

	/**
	 * @Title: 绘制
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Without an anchor only the bubble is placed, at the raw offsets and centered
		// horizontally, and nothing is painted.
		if (anchorView == null) {
			RelativeLayout.LayoutParams layoutParams;

			layoutParams = (RelativeLayout.LayoutParams) bubbleView
					.getLayoutParams();
			layoutParams.topMargin = offsetY;
			layoutParams.leftMargin = offsetX;
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

			bubbleView.setLayoutParams(layoutParams);

			return;
		}

		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		location[1] -= getStatusBarHeight(getContext());

		anchorCenterX = location[0] + anchorView.getWidth() / 2;
		lineX = anchorCenterX;

		RelativeLayout.LayoutParams layoutParams;
		layoutParams = (RelativeLayout.LayoutParams) bubbleView
				.getLayoutParams();
		
		// An anchor whose top y is below about ydpi pixels gets the bubble 100 px under it,
		// otherwise 100 px above: with ydpi 480, an anchor at y 300 gives 150 < 240, so below.
		// arrowOffset moves the line and dot 10 dp down or up.
		if (location[1]/2 < displayMetrics.ydpi/2) {
			anchorTop = location[1] + anchorView.getHeight();

			bubbleTop = location[1] + anchorView.getHeight() + 100;
			layoutParams.topMargin = bubbleTop - 3;
			arrowOffset = 10 * displayMetrics.density;
		} else {
			bubbleTop = location[1] - 100;
			anchorTop = location[1];

			layoutParams.topMargin = bubbleTop - bubbleView.getHeight() - 3;
			arrowOffset = -10 * displayMetrics.density;
		}

		// Centers the bubble on the anchor but keeps it on screen: a 1080 px screen, a 400 px
		// bubble and an anchor centered at 1000 give leftMargin 680.
		if (anchorCenterX + bubbleView.getWidth() / 2 > displayMetrics.widthPixels) {
			layoutParams.leftMargin = displayMetrics.widthPixels - bubbleView.getWidth();
		} else if (anchorCenterX - bubbleView.getWidth() / 2 < 0) {
			layoutParams.leftMargin = 0;
		}else{			
			layoutParams.leftMargin = anchorCenterX - bubbleView.getWidth() / 2;
		}
		bubbleView.setLayoutParams(layoutParams);
		canvas.drawColor(0xCC444444);
		
		canvas.drawLine(anchorCenterX + offsetX * displayMetrics.density, bubbleTop
				+ offsetY * displayMetrics.density + arrowOffset, lineX + offsetX * displayMetrics.density, anchorTop
				+ offsetY * displayMetrics.density + arrowOffset, paint);
		canvas.drawCircle(lineX + offsetX * displayMetrics.density, anchorTop
				+ offsetY *  displayMetrics.density + arrowOffset, 5, paint);

		// Drawing the cached anchor last puts it above the dim color.
		if (null != anchorView.getDrawingCache(true)) {
			canvas.drawBitmap(anchorView.getDrawingCache(true), location[0],
					location[1], paint);
		}

	}
}
