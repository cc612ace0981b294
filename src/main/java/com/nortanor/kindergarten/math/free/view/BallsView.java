/*
 * Draws a row of balls that fills the view's width and serves as a source to drag from; the
 * inherited count does not change what is drawn. selectAt maps a touch x to a slot, and onDraw
 * fades that slot while it is being dragged. A successful onDragEnd saves the slot and starts a
 * redraw loop in which the following balls slide left to close the gap. A failed drag only clears
 * the selection.
 */
package com.nortanor.kindergarten.math.free.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BallsView extends BallsImageCell {

	private int selectedIndex = -1;
	
	private boolean sliding = false;
	private int slideWidth = 0;
	
	private int savedIndex;
	
	protected final int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

	public BallsView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Counts slots of one ball plus spacing until reaching x, then steps back one. With scale 1 a
	 * slot is 52 px, so x from 1 to 52 gives 0, x = 60 gives 1 and x = 0 gives -1. Past 100 slots
	 * it also returns -1.
	 */
	private int indexAt(final int x) {
		int index = 0;
		int currentX = 0;
		final int width = Math.round(50 * scale) + Math.round(2 * scale);
		while (currentX < x) {
			currentX += width;
			index++;
			if (index > 100) {
				index = -1;
				return index;
			}
		}
		index--;
		return index;
	}
	
	@Override
	public final void selectAt(final int x, final int y) {
		selectedIndex = indexAt(x);
	}
	
	@Override
	public final boolean canStartDrag(final int x, final int y) {
		final int index = indexAt(x);
		if (index >= 0) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public final void onDragEnd(final View v, final boolean isSuccess) {
		if (isSuccess) {
			slideWidth = Math.round(10 * scale);
			sliding = true;
			savedIndex = selectedIndex;
			selectedIndex = -1;
			postInvalidate();
		} else {
			savedIndex = -1;
			selectedIndex = -1;
			postInvalidate();
		}
	}
	
	@Override
	protected void onDraw(final Canvas canvas) {
		final int width = this.getWidth();
		
		final int ballWidth = Math.round(50 * scale);
		final int spacing = Math.round(2 * scale);
		final int slideStep = Math.round(10 * scale);
		final Matrix m = new Matrix();
		if (!sliding) {
			int index = 0;
			int x = 0;
			while (x < width) {
				if (index != selectedIndex) {
					canvas.drawBitmap(ballBitmap, m, null);
				} else {
					final Paint paint = new Paint();
					paint.setAlpha(100);
					canvas.drawBitmap(ballBitmap, m, paint);
				}
				m.preTranslate(ballWidth + spacing, 0);
				x += ballWidth + spacing;
				index++;
			}
		} else {
			int x = 0;
			int index = 0;
			while (index < savedIndex) {
				canvas.drawBitmap(ballBitmap, m, null);
				m.preTranslate(ballWidth + spacing, 0);
				x += ballWidth + spacing;
				index++;
			}
			// The gap starts one full slot wide and narrows by slideWidth each frame until
			// slideWidth reaches a ball's width.
			if (slideWidth < ballWidth) {
				m.preTranslate(ballWidth + spacing - slideWidth, 0);
				x += ballWidth + spacing - slideWidth;
			}
			while (x < width) {
				canvas.drawBitmap(ballBitmap, m, null);
				m.preTranslate(ballWidth + spacing, 0);
				x += ballWidth + spacing;
			}
			// With scale 1 the step is 10 px, so successive frames skip 42, 32, 22 and 12 px. Each
			// frame pauses 50 ms before requesting the next. Once slideWidth reaches 50 the row
			// closes and the slide state is cleared.
			if (slideWidth < ballWidth) {
				slideWidth += slideStep;
				try {
					Thread.sleep(50);
				} catch (Exception ex) {}
				postInvalidate();
			} else {
				savedIndex = -1;
				sliding = false;
				slideWidth = 0;
			}
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		setMeasuredDimension(screenWidth, Math.round(50 * scale));
	}

}
