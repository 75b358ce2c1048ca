/*
 * Provides a finger-painting surface: touch events build a Path that onDraw shows live over an
 * off-screen bitmap, and when the finger lifts the path is painted into that bitmap and reset for
 * the next stroke. One shared Paint carries the current color, width, alpha and erase state, and
 * the public setters change it between strokes. When MyPaint.paintMode is 1, each move step takes
 * the next entry of a 601-color wheel. The paths and undonePaths lists act as undo and redo
 * stacks, and starting a new stroke empties the redo stack.
 */
package com.torvivan.MarathiKidsApp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torvivan.educationapp.R;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {

	// drawing path
	private Path drawPath;
	// drawing and canvas paint
	private Paint drawPaint, canvasPaint, paintBlur;

	// initial color
	private int zoomControler = 20, paintAlpha = 255;
	/**
	 * Default opaque color, restored by setErase(false) and reapplied before the alpha in
	 * setPaintAlpha.
	 */
	private int paintColor = 0xff660000;
	float upY = 0;

	// canvas
	private Canvas drawCanvas;
	// canvas bitmap
	private Bitmap canvasBitmap;
	// brush sizes
	private float brushSize;
	private float lastBrushSize;
	// erase flag
	private boolean erase = false;
	Point point;
	private List<Point> circlePoints;

	public DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setupDrawing runs before mColoursList is set here but does not read it; paths is already
		// a list because field initializers run before the constructor body.
		setupDrawing();
		mColoursList = initRainbowColors();
	}

	// setup drawing
	public void setupDrawing() {
		// prepare for drawing and setup paint stroke properties
		drawPath = new Path();

		drawPaint = new Paint();
		drawPaint.setColor(paintColor);
		drawPaint.setAntiAlias(true);
		// Starting stroke width in pixels; the brushSize loaded below reaches the paint only
		// through setBrushSize.
		drawPaint.setStrokeWidth(30);

		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
		canvasPaint = new Paint(Paint.DITHER_FLAG);

		paths.add(drawPath);
		brushSize = getResources().getInteger(R.integer.medium_size);
		lastBrushSize = brushSize;
	}

	private int mCurrentColorIndex = 0;
	private ArrayList<Path> paths = new ArrayList<Path>();
	private ArrayList<Path> undonePaths = new ArrayList<Path>();
	private final List<Integer> mColoursList;
	float x, y, moveX, moveY, upX, downX, downY;
	LinearLayout rl;
	float width = 100;
	float height = 50;

	/**
	 * Builds a 601-entry color wheel from six ramps of 100 steps, each fading one channel up or
	 * down: green to yellow, red, magenta, blue, cyan and back, with a final pure green closing
	 * the loop. Integer division keeps rising ramps below 255, e.g. i = 99 gives 99 * 255 / 100 =
	 * 252.
	 */
	private List<Integer> initRainbowColors() {

		List<Integer> colors = new ArrayList<Integer>();

		int brightness = 100;
		int i;
		for (i = 0; i < brightness; i++)
			colors.add(Color.rgb(i * 255 / brightness, 255, 0));

		for (i = brightness; i > 0; i--)
			colors.add(Color.rgb(255, i * 255 / brightness, 0));

		for (i = 0; i < brightness; i++)
			colors.add(Color.rgb(255, 0, i * 255 / brightness));

		for (i = brightness; i > 0; i--)
			colors.add(Color.rgb(i * 255 / brightness, 0, 255));

		for (i = 0; i < brightness; i++)
			colors.add(Color.rgb(0, i * 255 / brightness, 255));

		for (i = brightness; i > 0; i--)
			colors.add(Color.rgb(0, 255, i * 255 / brightness));

		colors.add(Color.rgb(0, 255, 0));

		return colors;

	}

	// size assigned to view
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// A fresh empty bitmap is made on every size change, so anything painted before is
		// dropped; drawCanvas writes into it.
		canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(canvasBitmap);
	}

	// draw view
	@Override
	protected void onDraw(Canvas canvas) {

		// The bitmap holds finished strokes; the path in progress is drawn on top so it shows
		// before it is committed.
		canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
		canvas.drawPath(drawPath, drawPaint);

	}

	public void draw1(Canvas canvas) {

		BlurMaskFilter blurMaskFilter = new BlurMaskFilter(18,
				BlurMaskFilter.Blur.SOLID);
		drawPaint.setMaskFilter(blurMaskFilter);

		invalidate();
		int canvasWidth = drawCanvas.getWidth();
		int canvasHeight = drawCanvas.getHeight();

		downX = this.getX();
		downY = this.getY();

		int dimen = Math.min(canvasWidth, canvasHeight) / 2;

	}

	// respond to touch interaction
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		x = event.getX();
		y = event.getY();

		float touchX = event.getX();
		float touchY = event.getY();
		// respond to down, move and up events
		switch (event.getAction()) {

		// start a new stroke
		case MotionEvent.ACTION_DOWN:
			drawPath.moveTo(touchX, touchY);
			Math.min(touchX, touchY);
			// Starting a stroke empties the redo stack, so onClickRedo can no longer bring back
			// earlier undone paths.
			undonePaths.clear();
			break;
		// extend the stroke, cycling colors in rainbow mode
		case MotionEvent.ACTION_MOVE:
			drawPath.lineTo(touchX, touchY);
			moveX = event.getX();
			moveY = event.getY();

			// One color step per move event, so longer strokes walk further round the wheel.
			if (MyPaint.paintMode == 1)
				drawPaint.setColor(mColoursList.get(getColorIndex()));
			paths.add(drawPath);
			break;
		// commit the stroke to the bitmap
		case MotionEvent.ACTION_UP:

			// Committing to the bitmap before the reset keeps the stroke visible after drawPath is
			// cleared for reuse.
			drawCanvas.drawPath(drawPath, drawPaint);
			upX = event.getX();
			upY = event.getY();

			drawCanvas.drawRect(touchX, touchY, upX, upY, drawPaint);

			drawPath.reset();
			break;
		default:
			return false;
		}
		invalidate();
		return true;
	}

	/**
	 * Returns the current index, then advances it, wrapping to 0 once it reaches the list size:
	 * with 601 colors it yields 0, 1, ..., 600, 0, ...
	 */
	private int getColorIndex() {
		int colorListSize = mColoursList.size();
		if (mCurrentColorIndex == colorListSize) {
			mCurrentColorIndex = 0;
		}
		int colorIndex = mCurrentColorIndex;
		++mCurrentColorIndex;
		return colorIndex;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
			zoomControler += 10;
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
			zoomControler -= 10;
		if (zoomControler < 10)
			zoomControler = 10;

		invalidate();
		return true;
	}

	/**
	 * Moves the newest entry of paths onto undonePaths; does nothing when paths is empty.
	 */
	public void onClickUndo() {
		if (paths.size() > 0) {
			undonePaths.add(paths.remove(paths.size() - 1));
			invalidate();
		}

	}

	public void shapes() {
		RectF r = new RectF();
        r.set(10, 10, 10, 10);
		drawCanvas.drawArc(r, 20, 20, true, drawPaint);		
	}

	public void onClickRedo() {
		if (undonePaths.size() > 0) {
			paths.add(undonePaths.remove(undonePaths.size() - 1));
			invalidate();
		}
	}

	/**
	 * newSize is in density-independent pixels and is converted to screen pixels, e.g. 20 dp
	 * becomes 40 px at density 2.
	 */
	public void setBrushSize(float newSize) {
		// update size

		float pixelAmount = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, newSize, getResources()
						.getDisplayMetrics());
		brushSize = pixelAmount;
		drawPaint.setStrokeWidth(brushSize);
	}

	public void setLastBrushSize(float lastSize) {
		lastBrushSize = lastSize;
	}

	public float getLastBrushSize() {
		return lastBrushSize;
	}

	public void setErase(boolean isErase) {
		// set erase true or false
		erase = isErase;
		// Erasing paints opaque white rather than clearing pixels.
		if (erase)
			drawPaint.setColor(Color.WHITE);
		else
			drawPaint.setColor(paintColor);
	}

	public void startNew() {
		drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		invalidate();
	}

	public int getPaintAlpha() {
		// Converts the stored 0-255 alpha to a percentage, e.g. 128 gives 50.
		return Math.round((float) paintAlpha / 255 * 100);
	}

	public void setPaintAlpha(int newAlpha) {
		paintAlpha = Math.round((float) newAlpha / 100 * 255);

		// The color is set first because setColor overwrites the alpha; e.g. 50 percent gives
		// round(127.5) = 128.
		drawPaint.setColor(paintColor);
		drawPaint.setAlpha(paintAlpha);
	}

	public void setColor(String newColor) {
		rl = findViewById(R.id.main_layout);
		// set color
		invalidate();
		paintColor = Color.parseColor(newColor);
		drawPaint.setColor(paintColor);
	}

	public void setImageBitmap(Bitmap bitmap) {
		// The copy is mutable, which Canvas needs in order to draw into it, and the caller's
		// bitmap is left untouched.
		canvasBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		drawCanvas = new Canvas(canvasBitmap);
	}

}
