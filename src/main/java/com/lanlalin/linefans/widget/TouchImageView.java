/*
 * Shows a photo under a Matrix that the user can drag and pinch, and draws a centred, outlined
 * caption over it when not editing. ImageTouchListener, ImageScaleListener and
 * TouchGestureListener are built with this view and can reach its package-private state and
 * helpers. A tap, through performClick, enters edit mode and notifies the StateChangeListener;
 * reset leaves edit mode. getClipBitmap renders the image under its current matrix into a square
 * bitmap.
 */
package com.lanlalin.linefans.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 发布碰密的底图：照片可拖动、缩放，点击进入文字编辑，文字画在图上。
 * 裁剪区是从(marginX, marginY)起、边长viewWidth-2*marginX的正方形。
 */
public class TouchImageView extends ImageView {
	Context context;
	Matrix matrix = new Matrix();
	float[] matrixValues = new float[9];
	float marginX = 0, marginY = 0;
	int viewWidth, viewHeight;
	/** 相对于适配大小的缩放倍数 */
	float currentScale = 1, minScale = 1, maxScale = 3;
	TouchState state = TouchState.NONE;
	boolean flingOnTouch = false;
	FlingAnimation flingAnimation;
	ScaleGestureDetector scaleDetector;
	GestureDetector gestureDetector;
	MatrixChangeListener matrixChangeListener;
	OnTouchListener userTouchListener;
	GestureDetector.OnDoubleTapListener doubleTapListener;
	private StateChangeListener stateChangeListener;
	private boolean editing = false;
	private String text = "";
	private Paint textPaint, strokePaint;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context, new ImageScaleListener(this));
		gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
		// The internal listener is installed through super. The overriding setOnTouchListener only
		// stores a caller's listener in userTouchListener, so callers cannot replace the gesture
		// handling.
		super.setOnTouchListener(new ImageTouchListener(this));
		setClickable(true);
		float size = 22 * context.getResources().getDisplayMetrics().density;
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(size);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(0xffffffff);
		strokePaint = new Paint(textPaint);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(4);
		strokePaint.setColor(0xff000000);
	}

	@Override
	public void setOnTouchListener(OnTouchListener listener) {
		userTouchListener = listener;
	}

	public void setStateChangeListener(StateChangeListener listener) {
		stateChangeListener = listener;
	}

	public void setTextString(String text) {
		this.text = text;
		invalidate();
	}

	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		strokePaint.setColor(color);
		invalidate();
	}

	public void setTypeface(Typeface typeface) {
		textPaint.setTypeface(typeface);
		strokePaint.setTypeface(typeface);
		invalidate();
	}

	void setState(TouchState state) {
		this.state = state;
	}

	void postAnimation(Runnable runnable) {
		postOnAnimation(runnable);
	}

	/** 点击进入文字编辑 */
	void handleTapUp() {
		if (!editing) {
			editing = true;
			if (stateChangeListener != null)
				stateChangeListener.onStateChanged(true);
		}
	}

	@Override
	public boolean performClick() {
		handleTapUp();
		return super.performClick();
	}

	/** 结束文字编辑 */
	public void reset() {
		editing = false;
		state = TouchState.NONE;
		if (stateChangeListener != null)
			stateChangeListener.onStateChanged(false);
	}

	float getImageWidth() {
		matrix.getValues(matrixValues);
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() * matrixValues[Matrix.MSCALE_X];
	}

	float getImageHeight() {
		matrix.getValues(matrixValues);
		return getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() * matrixValues[Matrix.MSCALE_Y];
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// matrix can still be null here, because ImageView's constructor may call setImageDrawable
		// before this class's field initializers run. CENTER_CROP is left to ImageView.
		if (matrix != null && getScaleType() != ScaleType.CENTER_CROP)
			fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// The square crop area is centred vertically: a 1080x1400 view gets marginY (1400 - 1080)
		// / 2 = 160. Views wider than they are tall get 0.
		marginY = Math.max(0, (h - w) / 2f);
		if (getScaleType() != ScaleType.CENTER_CROP)
			fitImage();
	}

	/** 照片整幅放进视图居中，之后用矩阵拖动缩放 */
	private void fitImage() {
		Drawable d = getDrawable();
		if (d == null || viewWidth == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0)
			return;
		// Example: a 1000x500 photo in a 500x700 view gives a scale of min(0.5, 1.4) = 0.5. The
		// photo becomes 500x250 and is shifted by (0, 225).
		float scale = Math.min((float) viewWidth / d.getIntrinsicWidth(), (float) viewHeight / d.getIntrinsicHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate((viewWidth - d.getIntrinsicWidth() * scale) / 2, (viewHeight - d.getIntrinsicHeight() * scale) / 2);
		currentScale = 1;
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
	}

	void scaleImage(double factor, float focusX, float focusY, boolean stretch) {
		// Example: with currentScale 2.8 and factor 1.2, the 3.36 result is clamped to 3, so the
		// matrix scales by 3/2.8. With stretch, 3.36 stands, because the limit is 3.75.
		float low = stretch ? minScale * 0.75f : minScale, high = stretch ? maxScale * 1.25f : maxScale;
		float target = Math.max(low, Math.min(high, (float) (currentScale * factor)));
		float step = target / currentScale;
		currentScale = target;
		matrix.postScale(step, step, focusX, focusY);
		fixTranslation();
	}

	/** 图比视图小时居中，比视图大时不留空边 */
	void fixTranslation() {
		matrix.getValues(matrixValues);
		float dx = fixOffset(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
		float dy = fixOffset(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
		matrix.postTranslate(dx, dy);
	}

	/**
	 * Example: in a 500 px view with an 800 px image, a trans of 50 returns -50, closing the left
	 * gap. A trans of -400 leaves the right edge at 400, so it returns 100 to move that edge to
	 * 500.
	 */
	private float fixOffset(float trans, float viewSize, float imageSize) {
		if (imageSize <= viewSize)
			return (viewSize - imageSize) / 2 - trans;
		if (trans > 0)
			return -trans;
		if (trans + imageSize < viewSize)
			return viewSize - imageSize - trans;
		return 0;
	}

	PointF viewToBitmap(float x, float y, boolean clip) {
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		Drawable d = getDrawable();
		if (clip && d != null) {
			point[0] = Math.max(0, Math.min(point[0], d.getIntrinsicWidth()));
			point[1] = Math.max(0, Math.min(point[1], d.getIntrinsicHeight()));
		}
		return new PointF(point[0], point[1]);
	}

	PointF bitmapToView(float x, float y) {
		float[] point = { x, y };
		matrix.mapPoints(point);
		return new PointF(point[0], point[1]);
	}

	/** 裁剪区内的底图（不含文字） */
	public Bitmap getClipBitmap() {
		// The canvas is shifted so that the view point (marginX, marginY) becomes the bitmap
		// origin, then the on-screen image matrix is applied. The result is exactly what shows in
		// the crop square. The width is at least 1, so a view not yet laid out still yields a
		// valid bitmap.
		int side = Math.max(1, (int) (viewWidth - marginX * 2));
		Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-marginX, -marginY);
		canvas.concat(getImageMatrix());
		if (getDrawable() != null)
			getDrawable().draw(canvas);
		return bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (editing || text == null || text.length() == 0)
			return;
		String[] lines = text.split("\n");
		float lineHeight = textPaint.getFontSpacing();
		// The text block of lineHeight × lines is centred vertically. ascent is negative, so
		// subtracting it moves from the block's top to the first baseline. Example: height 800,
		// lineHeight 30 and 2 lines give a top of 370, and an ascent of -24 puts the first
		// baseline at 394.
		float y = (viewHeight - lineHeight * lines.length) / 2 - textPaint.ascent();
		for (String line : lines) {
			canvas.drawText(line, viewWidth / 2f, y, strokePaint);
			canvas.drawText(line, viewWidth / 2f, y, textPaint);
			y += lineHeight;
		}
	}
}
