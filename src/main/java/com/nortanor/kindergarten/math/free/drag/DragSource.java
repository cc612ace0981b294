package com.nortanor.kindergarten.math.free.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/**
 * A view that pieces can be dragged out of. Touch points are in screen coordinates.
 */
public interface DragSource {

	/**
	 * This is asked on the press, before any drag exists. A false result leaves the event to
	 * normal handling.
	 */
	boolean canStartDrag(int x, int y);

	/**
	 * Marks the piece under the touch point as the one being dragged.
	 */
	void selectAt(int x, int y);

	/**
	 * This is called after selectAt, for the piece just selected.
	 */
	Bitmap getDragBitmap();

	DragCell createDragCell(Context context, Bitmap bitmap, int originX, int originY, int offsetX, int offsetY);

	/**
	 * target is the drop target under the release point, or null; success tells whether it took
	 * the drop.
	 */
	void onDragEnd(View target, boolean success);
}
