/*
 * Shows a box that collects balls dragged from other sources and stacks up to 24 of them in rows
 * of six between a back image and a front image. Drops from this same view are refused, and the
 * box is highlighted only while the ball over it would be accepted. A ball can be dragged out
 * whenever the count is above zero. onDragEnd lowers the count unless the view it is given is this
 * box, whatever isSuccess says.
 */
package com.nortanor.kindergarten.math.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nortanor.kindergarten.math.free.R;
import com.nortanor.kindergarten.math.free.drag.DragSource;
import com.nortanor.kindergarten.math.free.drag.DragCell;

public class BucketView extends BallsImageCell {

	private int highlightedIndex = -1;
	private boolean highlighted = false;
	Bitmap backBitmap;
	Bitmap frontBitmap;
	Bitmap highlightBitmap;

	public BucketView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		Bitmap backBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.boxback);
		Bitmap frontBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.boxfront);
		Bitmap highlightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.highlightbox);
		final int scaledWidth = Math.round(320 * scale);
		final int scaledHeight = Math.round(210 * scale);
		// The back, front and highlight images share one 320 by 210 design-unit size, so all three
		// line up when drawn from the view's top-left corner.
		this.backBitmap = Bitmap.createScaledBitmap(backBitmap, scaledWidth, scaledHeight, true);
		this.frontBitmap = Bitmap.createScaledBitmap(frontBitmap, scaledWidth, scaledHeight, true);
		this.highlightBitmap = Bitmap.createScaledBitmap(highlightBitmap, scaledWidth, scaledHeight, true);
	}
	
	@Override
	public final boolean canStartDrag(final int x, final int y) {
		synchronized (this) {
			return getCount() > 0;
		}
	}

	@Override
	public final void selectAt(final int x, final int y) {
		// Marks step 1 for fading, which is the last ball onDraw draws, at the end of the top row.
		highlightedIndex = 1;
	}

	private void drawBall(final Canvas canvas, final Matrix m, final int index) {
		if (index != highlightedIndex) {
			canvas.drawBitmap(ballBitmap, m, null);
		} else {
			final Paint paint = new Paint();
			paint.setAlpha(100);
			canvas.drawBitmap(ballBitmap, m, paint);
		}
	}

	@Override
	public final void onDragEnd(final View view, final boolean isSuccess) {
		if (view != this) {
			decrement();
		}
		highlightedIndex = -1;
		postInvalidate();
	}

	private void showHighlight() {
		// Redraws only when the flag changes, so repeated enter and over calls with the same
		// result do not trigger redraws.
		if (!highlighted) {
			highlighted = true;
			postInvalidate();
		}
	}
	
	private void hideHighlight() {
		if (highlighted) {
			highlighted = false;
			postInvalidate();
		}
	}
	
	@Override
	public final void onDragExit() {
		hideHighlight();
	}
	
	@Override
	public final void onDragEnter(final DragSource dragSource, final int x, final int y, final DragCell dragCell) {
		if (acceptsDrop(dragSource, x, y, dragCell)) {
			showHighlight();
		} else {
			hideHighlight();
		}
	}
	
	@Override
	public final void onDragOver(final DragSource dragSource, final int x, final int y, final DragCell dragCell) {
		if (acceptsDrop(dragSource, x, y, dragCell)) {
			showHighlight();
		} else {
			hideHighlight();
		}
	}

	@Override
	public final boolean acceptsDrop(final DragSource dragSource, final int x, final int y, final DragCell dragCell) {
		if (dragSource != this) {
			synchronized (this) {
				// The limit of 24 matches the four rows of six that onDraw can show.
				return getCount() < 24;
			}
		} else {
			return false;
		}
	}
	
	@Override
	protected void onDraw(final Canvas canvas) {
		final int scaledHeight = Math.round(210 * scale);
		Matrix m = new Matrix();
		if (highlighted) {
			canvas.drawBitmap(highlightBitmap, m, null);
		}
		canvas.drawBitmap(backBitmap, m, null);
		final int ballWidth = Math.round(50 * scale);
		final int ballHeight = Math.round(50 * scale);
		final int padding = Math.round(4 * scale);
		// Rows are laid out from the bottom. The first ball sits padding in from the left and
		// bottom edges, five more follow to its right, and then a new row starts one ball height
		// higher. With 8 balls the rows hold 6 and 2.
		int step = Math.min(getCount(), 24);
		int lineIndex = 0;
		int x = 0;
		if (step > 0) {
			m.preTranslate(padding, scaledHeight - ballHeight - padding);
			drawBall(canvas, m, step);
			step--;
		}
		while (step > 0) {
			if (x < 5) {
				m.preTranslate(ballWidth, 0);
				drawBall(canvas, m, step);
				x++;
			} else if (x == 5) {
				lineIndex++;
				m = new Matrix();
				m.preTranslate(padding, scaledHeight - ballHeight - padding);
				m.preTranslate(0, -ballHeight * lineIndex);
				drawBall(canvas, m, step);
				x = 0;
			}
			step--;
		}
		m = new Matrix();
		// The front image is drawn last, over the balls.
		canvas.drawBitmap(frontBitmap, m, null);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int width = Math.round(320 * scale);
		final int height = Math.round(210 * scale);
		setMeasuredDimension(width, height);
	}

}
