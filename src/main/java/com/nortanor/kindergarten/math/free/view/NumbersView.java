/*
 * Draws a sequence board's five numbers in a row of 64-dp slots and takes cards dragged out of
 * SequenceView. An open slot is drawn as an empty outline and a filled slot as its number image.
 * acceptsDrop maps the drop point to a slot and keeps that slot in dropSlot, and onDrop then hands
 * the card's value and that slot to the board. When the board reports a match, onDrop redraws and
 * calls onSequenceCompleted on the hosting SequenceActivity. setModel must run before the view
 * draws or is tested for a drop.
 */
package com.nortanor.kindergarten.math.free.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.nortanor.kindergarten.math.free.SequenceActivity;
import com.nortanor.kindergarten.math.free.drag.DragCell;
import com.nortanor.kindergarten.math.free.drag.DragSource;
import com.nortanor.kindergarten.math.free.drag.ImageCell;
import com.nortanor.kindergarten.math.free.drag.ValuedDragPiece;
import com.nortanor.kindergarten.math.free.model.SequenceBoard;
import com.nortanor.kindergarten.math.free.util.NumberResources;

/**
 * The sequence's five numbers in a row, an open slot drawn empty. A card is taken on an open slot
 * that holds the card's value.
 */
public class NumbersView extends ImageCell {

	private SequenceBoard model;
	/**
	 * The slot found by the last acceptsDrop, read by onDrop. The drag controller calls onDrop on
	 * the same target right after a true acceptsDrop, so the slot is current; it is -1 until a
	 * drop is first tested.
	 */
	private int dropSlot = -1;
	private final Paint slotPaint = new Paint();

	public NumbersView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		slotPaint.setStyle(Paint.Style.STROKE);
		slotPaint.setStrokeWidth(3 * scale);
		slotPaint.setColor(0xFF757575);
	}

	public final void setModel(final SequenceBoard board) {
		model = board;
	}

	@Override
	public final boolean acceptsDrop(final DragSource dragSource, final int x, final int y, final DragCell dragCell) {
		// Slots are 64 dp wide, so at scale 2 a drop at x 300 gives 300 / 128 = slot 2; a point
		// past the fifth slot gives 5 or more, which is rejected before the model is asked.
		dropSlot = x / Math.round(64 * scale);
		return dropSlot < 5 && model.isOpen(dropSlot)
				&& model.numberAt(dropSlot) == ((ValuedDragPiece) dragCell).getValue();
	}

	@Override
	public final void onDrop(final DragCell dragCell) {
		// The cast holds for cards from SequenceView, which builds a ValuedDragPiece; only a true
		// result from the board redraws and ends the sequence.
		if (model.matchAndClear(((ValuedDragPiece) dragCell).getValue(), dropSlot)) {
			postInvalidate();
			((SequenceActivity) getContext()).onSequenceCompleted();
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		final int size = Math.round(64 * scale);
		// Each number fills its slot less the inset on every side: at scale 1, slot 1 spans x 70
		// to 122 and y 6 to 58.
		final int inset = Math.round(6 * scale);
		for (int slot = 0; slot < 5; slot++) {
			final int left = slot * size + inset;
			if (model.isOpen(slot)) {
				canvas.drawRect(left, inset, left + size - 2 * inset, size - inset, slotPaint);
			} else {
				final Drawable number = getResources().getDrawable(NumberResources.getNumberDrawable(model.numberAt(slot)));
				number.setBounds(left, inset, left + size - 2 * inset, size - inset);
				number.draw(canvas);
			}
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The size ignores the measure specs: five 64-dp slots across and one slot high, matching
		// the slot width used in acceptsDrop.
		setMeasuredDimension(Math.round(320 * scale), Math.round(64 * scale));
	}
}
