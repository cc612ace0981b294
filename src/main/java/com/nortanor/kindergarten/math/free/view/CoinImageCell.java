/*
 * Holds the shared logic for views with two piles of coins worth 1 and 10. Subclasses decide from
 * the touch position which pile is selected. The selection then picks the drag image, wraps it in
 * a ValuedDragPiece carrying 1 or 10, and on a successful drag end removes one coin from that
 * pile. Drops add a coin to the pile matching the piece's value, and enter, over and exit events
 * set per-pile highlight flags from the subclass's acceptsDrop.
 */
package com.nortanor.kindergarten.math.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;

import com.nortanor.kindergarten.math.free.R;
import com.nortanor.kindergarten.math.free.drag.ImageCell;
import com.nortanor.kindergarten.math.free.drag.ValuedDragPiece;
import com.nortanor.kindergarten.math.free.drag.DragSource;
import com.nortanor.kindergarten.math.free.drag.DragCell;

public abstract class CoinImageCell extends ImageCell {

	/**
	 * These are design units, multiplied by scale where they are used.
	 */
	protected final int coinWidth = 100;
	protected final int coinHeight = 50;
	protected final int coinGap = 40;
	protected final int screenWidth;
	
	protected int oneCoinCount = 0;
	protected int tenCoinCount = 0;
	
	protected boolean oneSelected = false;
	protected boolean tenSelected = false;
	
	protected boolean oneHighlighted = false;
	protected boolean tenHighlighted = false;
	
	protected Bitmap oneCoinBitmap;
	protected Bitmap tenCoinBitmap;

	public CoinImageCell(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		oneCoinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coin1);
		tenCoinBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coin10);
		final int width = Math.round(coinWidth * scale);
		final int height = Math.round(coinHeight * scale);
		oneCoinBitmap = Bitmap.createScaledBitmap(oneCoinBitmap, width, height, true);
		tenCoinBitmap = Bitmap.createScaledBitmap(tenCoinBitmap, width, height, true);
		screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public final Bitmap getDragBitmap() {
		final int scaledWidth = Math.round(coinWidth * scale);
		final int scaledHeight = Math.round(coinHeight * scale);
		Bitmap bitmap; 
		// The ones pile is checked first, so it wins if both flags are set; with nothing selected
		// the result is null.
		if (oneSelected) {
			bitmap = Bitmap.createScaledBitmap(oneCoinBitmap, scaledWidth, scaledHeight, true);
		} else if (tenSelected) {
			bitmap = Bitmap.createScaledBitmap(tenCoinBitmap, scaledWidth, scaledHeight, true);
		} else {
			bitmap = null;
		}
		return bitmap;
	}

	@Override
	public final DragCell createDragCell(final Context context, final Bitmap bitmap, final int originX, 
			final int originY, final int offsetX, final int offsetY) {
		DragCell dragCell;
		if (oneSelected) {
			dragCell = new ValuedDragPiece(context, bitmap, originX, originY, offsetX, offsetY, 1);
		} else if (tenSelected) {
			dragCell = new ValuedDragPiece(context, bitmap, originX, originY, offsetX, offsetY, 10);
		} else {
			dragCell = null;
		}
		return dragCell;
	}

	@Override
	public final void onDragEnd(final View v, final boolean isSuccess) {
		// Both branches clear the selection so that onDraw shows the top coin again; only a
		// successful drag removes it.
		if (isSuccess) {
			if (oneSelected) {
				oneCoinCount--;
			} else if (tenSelected) {
				tenCoinCount--;
			}
			oneSelected = false;
			tenSelected = false;
			postInvalidate();
		} else {
			oneSelected = false;
			tenSelected = false;
			postInvalidate();
		}
	}
	
	@Override
	public final void onDragEnter(final DragSource dragSource, final int x, final int y, final DragCell dragCell) {
		if (acceptsDrop(dragSource, x, y, dragCell)) {
			highlight(dragCell);
		} else {
			clearHighlight();
		}
	}
	
	private void highlight(final DragCell dragCell) {
		// Expects dragCell to be a ValuedDragPiece; a value other than 1 or 10 sets no flag. Only
		// a flag that was off triggers a redraw.
		if (!oneHighlighted && ((ValuedDragPiece) dragCell).getValue() == 1) {
			oneHighlighted = true;
			postInvalidate();
		} else if (!tenHighlighted && ((ValuedDragPiece) dragCell).getValue() == 10) {
			tenHighlighted = true;
			postInvalidate();
		}
	}
	
	private void clearHighlight() {
		if (oneHighlighted || tenHighlighted) {
			oneHighlighted = false;
			tenHighlighted = false;
			postInvalidate();
		}
	}
	
	@Override
	public final void onDrop(final DragCell dragCell) {
		// A value other than 1 or 10 changes no count but still redraws.
		if (((ValuedDragPiece) dragCell).getValue() == 1) {
			oneCoinCount++;
		} else if (((ValuedDragPiece) dragCell).getValue() == 10) {
			tenCoinCount++;
		}
		postInvalidate();
	}

	@Override
	public final void onDragOver(final DragSource dragSource, final int x, final int y, final DragCell dragCell) {
		if (acceptsDrop(dragSource, x, y, dragCell)) {
			highlight(dragCell);
		} else {
			clearHighlight();
		}
	}
	
	@Override
	public final void onDragExit() {
		clearHighlight();
	}

	/**
	 * Clears only selection and highlight. Counts and the redraw are left to subclasses, which
	 * reset their counts and call this.
	 */
	public void reset() {
		oneHighlighted = false;
		tenHighlighted = false;
		oneSelected = false;
		tenSelected = false;
	}
	
	public final int getTotal() {
		// For example, 3 ones and 2 tens give 3 + 2 * 10 = 23.
		return oneCoinCount + tenCoinCount * 10;
	}

}
