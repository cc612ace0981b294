package com.nortanor.kindergarten.math.free.drag;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A dragged piece that carries a number, such as a coin's worth or a card's value.
 */
public class ValuedDragPiece extends DragCell {

	/**
	 * This is fixed when the piece is made. NumbersView compares it with the slot's number.
	 */
	private final int value;

	public ValuedDragPiece(final Context context, final Bitmap bitmap, final int originX, final int originY,
			final int offsetX, final int offsetY, final int value) {
		super(context, bitmap, originX, originY, offsetX, offsetY);
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
}
