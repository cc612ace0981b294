/*
 * Keeps a synchronized count of balls for a drag-and-drop cell and supplies the ball image that
 * subclasses draw and drag. A drop on the cell raises the count and requests a redraw, while
 * subclasses lower it through decrement or clear it with reset. Drag images are ball bitmaps
 * wrapped in plain DragCell instances.
 */
package com.nortanor.kindergarten.math.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.nortanor.kindergarten.math.free.R;
import com.nortanor.kindergarten.math.free.drag.ImageCell;
import com.nortanor.kindergarten.math.free.drag.DragCell;

public abstract class BallsImageCell extends ImageCell {
	
	private int ballCount = 0;
	protected Bitmap ballBitmap;

	public BallsImageCell(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		ballBitmap = BitmapFactory.decodeResource(super.getResources(), R.drawable.ball);
		// The ball is a square of 50 design units times scale, e.g. 100 px when scale is 2.
		ballBitmap = Bitmap.createScaledBitmap(ballBitmap, Math.round(50 * scale), Math.round(50 * scale), true);
	}
	
	private synchronized void increment() {
		ballCount++;
	}
	
	public final synchronized void reset() {
		ballCount = 0;
	}
	
	public final synchronized int getCount() {
		return ballCount;
	}
	
	public final synchronized void decrement() {
		ballCount--;
	}

	@Override
	public final Bitmap getDragBitmap() {
		final Bitmap bitmap = Bitmap.createScaledBitmap(ballBitmap, Math.round(50 * scale), Math.round(50 * scale), true);
		return bitmap;
	}

	@Override
	public final DragCell createDragCell(final Context context, final Bitmap bitmap, final int originX, 
			final int originY, final int offsetX, final int offsetY) {
		final DragCell dragCell = new DragCell(context, bitmap, originX, originY, offsetX, offsetY);
		return dragCell;
	}

	@Override
	public final void onDrop(final DragCell dragCell) {
		// Any drop counts as one ball; the drag cell itself is not inspected.
		increment();
		this.postInvalidate();
	}

}
