/*
 * Turns finger touches into a drawn stroke. A down event starts a single Path, moves add smoothed
 * curves, and lifting adds a final line. Each event triggers a redraw that strokes the whole path.
 * The paint and canvas are static, so the paint set by the most recently built view is shared by
 * every instance.
 */
package com.torvivan.MarathiKidsApp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

public class DrawView extends View {
	private Bitmap bitmap;
	private static Canvas canvas;
	private Path path;
	public static Paint paint;
	/**
	 * A move shorter than this on both axes is ignored, which filters out jitter.
	 */
	private static final float Tolerance = 5;
    float mX, mY;   
    int width,height;

	public DrawView(Context context) {
		super(context);
	}

	public DrawView(Context context, int w,int h) {
		super(context);
		path = new Path();
		paint = new Paint();		
		width=w;
		height=h;
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(30);
      
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
	    

        super.onSizeChanged(w, h, oldw, oldh);
        
    	// Uses the width and height given to the constructor, not the new size passed in here.
    	bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bitmap);
       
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
	            	starttouch(x, y);
	            	invalidate();
	                break;
	            case MotionEvent.ACTION_MOVE:	
	            	
	            	movetotouch(x,y);
	            	invalidate();	            	
	                break;
	            case MotionEvent.ACTION_UP:
	            	touchup(x,y);
	            	invalidate();
	                break;
	        }
	        
	       // Returning true keeps the move and up events of the gesture coming to this view.
	       return true;
	    }
	 public void starttouch(float x, float y){
		 path.moveTo(x, y);
		 mX = x;
	     mY = y;
	 }
	 public void movetotouch(float x, float y){
		 float dx = Math.abs(x - mX);
	      float dy = Math.abs(y - mY);
	      if (dx >= Tolerance || dy >= Tolerance) {
	           // The curve uses the last point as its control point and ends at the midpoint. For
	           // example, last (0,0) and touch (10,4) give an end of (5,2), which keeps the joins
	           // smooth.
	           path.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
	           mX = x;
	           mY = y;    

	        }
	 }
	 public void touchup(float x, float y){
		 path.lineTo(x, y);
	 }
	

}
