/*
 * A custom View that owns a fixed 400 by 800 ARGB bitmap, with a canvas for drawing into it. On
 * each draw it copies that bitmap onto the view's canvas at the top-left corner.
 */
package ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class Drawer extends View{

	private Bitmap mBitmap;
    private Canvas mCanvas;
    private Paint       mBitmapPaint;

	
	public Drawer(Context context) {
		super(context);
		mBitmap = Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		 mBitmapPaint.setColor(Color.MAGENTA);
		invalidate();
	}
	@Override
	 protected void onDraw(Canvas canvas) {
		Paint p = new Paint();

		p.setColor( Color.parseColor("#7CFC00"));
	    
		  canvas.drawBitmap(mBitmap,0,0, p);
		  
		  p.setColor(Color.RED);

	 }


}
