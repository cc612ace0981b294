/*
 * Shows an icon with a progress bar painted over its lower part, using the mathprogress layer
 * drawable whose progress layer is clipped to the current level. Until setProgress is called the
 * bar is hidden, and the view always measures as a fixed square scaled by the screen factor.
 */
package com.nortanor.kindergarten.math.free.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nortanor.kindergarten.math.free.R;

/**
 * An extension of ImageView that also paints a progress bar overtop 
 */
public class ImageProgressView extends ImageView {

	/**
	 * The value -1 marks that no progress has been set, which keeps onDraw from painting the bar.
	 */
	int progress = -1;
	LayerDrawable progressDrawable;
	ClipDrawable levelDrawable;
	protected final float density = 
		ScreenDensity.computeDensity(this.getContext().getResources().getDisplayMetrics());
	
	public ImageProgressView(Context context) {
		super(context);
		progressDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.mathprogress);
		levelDrawable = 
			(ClipDrawable) progressDrawable.findDrawableByLayerId(R.id.progress);
		progress = -1;
	}
	
	public ImageProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.mathprogress);
		levelDrawable = 
			(ClipDrawable) progressDrawable.findDrawableByLayerId(R.id.progress);
		progress = -1;
	}
	
	public final void setProgress(int x, int y) {
		// Scales x out of y to the 0 to 10000 clip level range with integer division; for example,
		// 3 of 12 gives 30000 / 12 = 2500, a quarter-filled bar.
		progress = (x*10000) / y;
		levelDrawable.setLevel(progress);
		postInvalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if( progress >= 0) {
			int leftBound = Math.round(density*25);
			int topBound = Math.round(density*110);
			int rightBound = Math.round(density*125);
			int bottomBound = Math.round(density*125);
			progressDrawable.setBounds(leftBound,topBound,rightBound,bottomBound);
			progressDrawable.draw(canvas);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(Math.round(150*density), Math.round(150*density));
	}
}
