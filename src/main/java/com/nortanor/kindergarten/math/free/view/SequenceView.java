/*
 * Shows up to eight number cards in a grid of 80-dp cells, four across and two down, and lets them
 * be dragged out. The drag controller calls selectAt, getDragBitmap and createDragCell in that
 * order, and all three depend on the card index that selectAt stores. The dragged piece carries
 * the card's value so that NumbersView can compare it with a slot. onDragEnd clears the card only
 * when its drop was taken, and resets the selection. A card value of -1 marks an empty cell, which
 * is neither drawn nor draggable.
 */
package com.nortanor.kindergarten.math.free.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nortanor.kindergarten.math.free.drag.DragCell;
import com.nortanor.kindergarten.math.free.drag.ImageCell;
import com.nortanor.kindergarten.math.free.drag.ValuedDragPiece;
import com.nortanor.kindergarten.math.free.model.SequenceBoard;
import com.nortanor.kindergarten.math.free.util.NumberResources;

/**
 * The board's eight cards, in two rows of four; a card is dragged out carrying its value, and a
 * card taken by the numbers row is cleared.
 */
public class SequenceView extends ImageCell {

	private SequenceBoard model;
	/**
	 * Index of the card being dragged, or -1; onDraw skips this card while it is held.
	 */
	private int selectedIndex = -1;

	public SequenceView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setModel(final SequenceBoard board) {
		model = board;
		// Reset so that an index from the previous board neither hides nor clears a card on the
		// new one.
		selectedIndex = -1;
	}

	/**
	 * The card under a screen point, or -1.
	 */
	private int indexAt(final int x, final int y) {
		final int[] location = new int[2];
		getLocationOnScreen(location);
		final int size = Math.round(80 * scale);
		// Integer division truncates toward zero, so a point 10 pixels left of the view still
		// gives column 0; the explicit check below rejects such points.
		final int column = (x - location[0]) / size;
		final int row = (y - location[1]) / size;
		if (x < location[0] || y < location[1] || column > 3 || row > 1) {
			return -1;
		}
		// At scale 1, a point 170 right of and 90 below the view's corner gives column 2, row 1,
		// so card 6.
		return row * 4 + column;
	}

	private Bitmap cardBitmap(final int value) {
		final int size = Math.round(64 * scale);
		final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), NumberResources.getNumberDrawable(value));
		// The picture is scaled to a 64-dp square, the size of a slot in the numbers row.
		return Bitmap.createScaledBitmap(bitmap, size, size, true);
	}

	@Override
	public final boolean canStartDrag(final int x, final int y) {
		final int index = indexAt(x, y);
		return index >= 0 && model.cardAt(index) != -1;
	}

	@Override
	public final void selectAt(final int x, final int y) {
		selectedIndex = indexAt(x, y);
	}

	@Override
	public final Bitmap getDragBitmap() {
		return cardBitmap(model.cardAt(selectedIndex));
	}

	@Override
	public final DragCell createDragCell(final Context context, final Bitmap bitmap, final int originX,
			final int originY, final int offsetX, final int offsetY) {
		// The value stored in the piece is what NumbersView compares with the slot's number.
		return new ValuedDragPiece(context, bitmap, originX, originY, offsetX, offsetY, model.cardAt(selectedIndex));
	}

	@Override
	public final void onDragEnd(final View target, final boolean success) {
		if (success) {
			// On a refused drop the card stays in the model, and it shows again once selectedIndex
			// is reset and the view redraws.
			model.clearCard(selectedIndex);
		}
		selectedIndex = -1;
		postInvalidate();
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		final int size = Math.round(80 * scale);
		// An 8-dp inset on each side leaves each card 64 dp square inside its 80-dp cell.
		final int inset = Math.round(8 * scale);
		// The card being dragged is left out; the drag layer draws it under the finger.
		for (int i = 0; i < 8; i++) {
			if (model.cardAt(i) != -1 && i != selectedIndex) {
				final Drawable card = getResources().getDrawable(NumberResources.getNumberDrawable(model.cardAt(i)));
				final int left = (i % 4) * size + inset;
				final int top = (i / 4) * size + inset;
				card.setBounds(left, top, left + size - 2 * inset, top + size - 2 * inset);
				card.draw(canvas);
			}
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Four 80-dp columns by two rows, the grid that indexAt assumes.
		setMeasuredDimension(Math.round(320 * scale), Math.round(160 * scale));
	}
}
