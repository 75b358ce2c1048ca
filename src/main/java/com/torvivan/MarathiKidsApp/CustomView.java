/*
 * Drawing surface that adds finger movements to a single Path, drawn as a 30-pixel stroke with
 * round ends, until startNew clears it.
 */
package com.torvivan.MarathiKidsApp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomView extends View {
	private Path path;
	public Paint paint;
	/**
	 * A move smaller than 5 pixels on both axes is ignored, and mX and mY keep the last point that
	 * was accepted.
	 */
	private static final float Tolerance = 5;
	float mX, mY;

	public CustomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		path = new Path();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(30);
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				path.moveTo(x, y);
				mX = x;
				mY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(x - mX) >= Tolerance || Math.abs(y - mY) >= Tolerance) {
					// Uses the last accepted point as the control point and the midpoint as the
					// end, which smooths the stroke.
					path.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
					mX = x;
					mY = y;
				}
				break;
			case MotionEvent.ACTION_UP:
				path.lineTo(x, y);
				break;
		}
		invalidate();
		// Returning true claims the gesture, so the MOVE and UP events that follow a DOWN keep
		// arriving.
		return true;
	}

	// clears the traced strokes for a new start
	public void startNew() {
		path.reset();
		invalidate();
	}
}
