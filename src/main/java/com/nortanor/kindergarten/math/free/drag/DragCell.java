package com.nortanor.kindergarten.math.free.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * The piece under the finger while a drag is under way. It is drawn with its top left corner at
 * the touch point less the offset, in the drag layer's coordinates.
 */
public class DragCell extends View {

	/**
	 * The offset is measured from the bitmap's top left corner to the touch point. The controller
	 * passes half the bitmap's size, which centres the piece under the finger.
	 */
	private final Bitmap bitmap;
	private final int offsetX;
	private final int offsetY;

	public DragCell(final Context context, final Bitmap bitmap, final int originX, final int originY,
			final int offsetX, final int offsetY) {
		super(context);
		this.bitmap = bitmap;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		moveTo(originX, originY);
	}

	final void moveTo(final int x, final int y) {
		// Example: a touch at (200, 300) with offset (32, 32) puts the top left corner at (168,
		// 268).
		setTranslationX(x - offsetX);
		setTranslationY(y - offsetY);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The view is exactly the bitmap's size, whatever the parent asks for.
		setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
	}
}
