/*
 * Fills the owner's background drawing rectangle with one solid, anti-aliased color as a rounded
 * rectangle with a 15-pixel corner radius.
 */
package com.lanlalin.linefans.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

class RoundRectDrawable extends Drawable {
	final TopicGroupItemView owner;
	int color;

	RoundRectDrawable(TopicGroupItemView owner, int color) {
		super();
		this.owner = owner;
		this.color = color;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect rect = new Rect();
		this.owner.background.getDrawingRect(rect);
		Paint myPaint = new Paint();
		myPaint.setAntiAlias(true);

		myPaint.setColor(this.color);
		myPaint.setStyle(Paint.Style.FILL);

		canvas.drawRoundRect(
				new RectF(rect.left, rect.top, rect.width(), rect.height()),
				15f, 15f, myPaint);

	}

	@Override
	public int getOpacity() {
		return 0;
	}

	/**
	 * Alpha and color filter are ignored; the paint is rebuilt from color alone on every draw.
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

}
