/*
 * When a stroke color is set, draws the text twice: first with the paint in stroke style at width
 * 4 in the stroke color, then normally on top, which outlines the glyphs. A stroke color of 0
 * skips the outline pass.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 描边文字：先以描边色粗描一遍，再以文字色画一遍。
 */
public class StrokeTextView extends TextView {
	private int strokeColor = 0;
	private boolean drawingStroke = false;

	public StrokeTextView(Context context) {
		super(context);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMyTypeface(Typeface typeface) {
		setTypeface(typeface);
	}

	public void setStrokColor(int color) {
		strokeColor = color;
		invalidate();
	}

	@Override
	public void invalidate() {
		// setTextColor inside onDraw would request another frame; skip it while stroking.
		if (!drawingStroke)
			super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (strokeColor != 0) {
			// The real text color is read before it is swapped to the stroke color through
			// setTextColor. It is restored, along with the FILL style, before the final pass.
			int textColor = getCurrentTextColor();
			Paint paint = getPaint();
			drawingStroke = true;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			setTextColor(strokeColor);
			super.onDraw(canvas);
			paint.setStyle(Paint.Style.FILL);
			setTextColor(textColor);
			drawingStroke = false;
		}
		super.onDraw(canvas);
	}
}
