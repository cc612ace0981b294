package com.nortanor.kindergarten.math.free.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.nortanor.kindergarten.math.free.util.ScreenDensity;

/**
 * A view that is both a drag source and a drop target. By default it starts no drag and accepts
 * no drop. Drop coordinates are inside this view.
 */
public abstract class ImageCell extends View implements DragSource {

	/**
	 * Field initializers run after the View constructor, so getContext is already set here.
	 * Subclasses multiply their sizes by this factor.
	 */
	protected final float scale =
		ScreenDensity.computeDensity(getContext().getResources().getDisplayMetrics());

	public ImageCell(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The defaults make a view that neither starts a drag nor takes a drop, so a subclass
	 * overrides only the side it plays.
	 */
	public boolean canStartDrag(final int x, final int y) {
		return false;
	}

	public void selectAt(final int x, final int y) {
	}

	public Bitmap getDragBitmap() {
		return null;
	}

	public DragCell createDragCell(final Context context, final Bitmap bitmap, final int originX,
			final int originY, final int offsetX, final int offsetY) {
		return null;
	}

	public void onDragEnd(final View target, final boolean success) {
	}

	/**
	 * The controller calls onDrop only when this returns true, and right after it.
	 */
	public boolean acceptsDrop(final DragSource dragSource, final int x, final int y, final DragCell dragCell) {
		return false;
	}

	public void onDragEnter(final DragSource dragSource, final int x, final int y, final DragCell dragCell) {
	}

	public void onDragOver(final DragSource dragSource, final int x, final int y, final DragCell dragCell) {
	}

	public void onDragExit() {
	}

	public void onDrop(final DragCell dragCell) {
	}
}
