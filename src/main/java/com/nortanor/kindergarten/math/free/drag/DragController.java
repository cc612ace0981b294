package com.nortanor.kindergarten.math.free.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs one drag at a time: the piece follows the finger over the drag layer, the drop targets
 * under it are told as it enters, moves over and leaves them, and on release the target under
 * the finger may take the drop. Touch points are in screen coordinates.
 */
public class DragController {

	/**
	 * This is the only action; startDrag does not read it.
	 */
	public static final int DRAG_ACTION_MOVE = 0;

	private final Context context;
	private DragLayer dragLayer;
	private DragSource dragSource;
	private DragCell dragCell;
	/**
	 * This is the target the finger was over at the last move, or null. It is kept so that a
	 * target gets onDragExit once when the finger leaves it.
	 */
	private ImageCell lastTarget;

	public DragController(final Context context) {
		this.context = context;
	}

	public void setDragLayer(final DragLayer layer) {
		dragLayer = layer;
	}

	final boolean isDragging() {
		return dragCell != null;
	}

	/**
	 * Starts dragging the piece under (x, y) out of a source registered with the drag layer.
	 */
	public void startDrag(final View v, final DragSource source, final Object dragInfo, final int action,
			final int x, final int y) {
		// A source not registered with the layer never starts a drag, and isDragging stays false.
		if (!dragLayer.dragSources.contains(source)) {
			return;
		}
		// The selection must come first, because the source takes the bitmap and the piece's value
		// from the selected piece.
		source.selectAt(x, y);
		final Bitmap bitmap = source.getDragBitmap();
		final int[] layer = new int[2];
		dragLayer.getLocationOnScreen(layer);
		// Screen points are made relative to the layer. Example: a 64x64 bitmap touched at (300,
		// 500) with the layer at (0, 80) gives origin (300, 420) and a top left corner at (268,
		// 388).
		dragCell = source.createDragCell(context, bitmap, x - layer[0], y - layer[1],
				bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		dragSource = source;
		lastTarget = null;
		dragLayer.addView(dragCell);
	}

	/**
	 * Runs only while a drag is under way, so dragCell and dragSource are not null here.
	 */
	final void onTouchEvent(final MotionEvent ev) {
		final int x = Math.round(ev.getRawX());
		final int y = Math.round(ev.getRawY());
		final int[] layer = new int[2];
		dragLayer.getLocationOnScreen(layer);
		dragCell.moveTo(x - layer[0], y - layer[1]);
		final int[] at = new int[2];
		// A cancel counts as no target, so it never drops and only ends the drag.
		final ImageCell target = ev.getAction() == MotionEvent.ACTION_CANCEL ? null : targetAt(x, y, at);
		// These are inside the target only when a target was found. Otherwise at holds whatever
		// targetAt last wrote, and the values go unused.
		final int targetX = x - at[0];
		final int targetY = y - at[1];
		// The old target is told it was left before a new one is entered.
		if (target != lastTarget && lastTarget != null) {
			lastTarget.onDragExit();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (target != null && target != lastTarget) {
					target.onDragEnter(dragSource, targetX, targetY, dragCell);
				} else if (target != null) {
					target.onDragOver(dragSource, targetX, targetY, dragCell);
				}
				lastTarget = target;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				boolean success = false;
				if (target != null) {
					success = target.acceptsDrop(dragSource, targetX, targetY, dragCell);
					if (success) {
						target.onDrop(dragCell);
					}
					// The target under the release is exited whether or not it took the drop.
					target.onDragExit();
				}
				// The source always hears the end: target is null on a cancel or a release over no
				// target.
				dragSource.onDragEnd(target, success);
				dragLayer.removeView(dragCell);
				// Clearing the cell ends the drag, and the layer returns to normal touch dispatch.
				dragCell = null;
				dragSource = null;
				lastTarget = null;
				break;
			default:
				break;
		}
	}

	/**
	 * Finds the registered drop target under the screen point and leaves its screen location in at.
	 */
	private ImageCell targetAt(final int x, final int y, final int[] at) {
		// The first registered target whose bounds hold the point wins. The bounds include the
		// left and top edges but not the right and bottom ones.
		for (ImageCell target : dragLayer.dropTargets) {
			target.getLocationOnScreen(at);
			if (x >= at[0] && x < at[0] + target.getWidth() && y >= at[1] && y < at[1] + target.getHeight()) {
				return target;
			}
		}
		return null;
	}
}
