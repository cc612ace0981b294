package com.nortanor.kindergarten.math.free.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an exercise's views and the dragged piece over them. While a drag is under way it hands
 * every touch event to the drag controller instead of its children.
 */
public class DragLayer extends FrameLayout {

	private DragController dragController;
	/**
	 * These lists are package-visible because the controller reads them directly. Registration
	 * order decides which of two overlapping targets takes a point.
	 */
	final List<DragSource> dragSources = new ArrayList<DragSource>();
	final List<ImageCell> dropTargets = new ArrayList<ImageCell>();

	public DragLayer(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragController(final DragController controller) {
		dragController = controller;
	}

	public void addDragSource(final DragSource source) {
		dragSources.add(source);
	}

	public void addDropTarget(final ImageCell target) {
		dropTargets.add(target);
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// While dragging, the children see no events at all, including the release.
		if (dragController != null && dragController.isDragging()) {
			dragController.onTouchEvent(ev);
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
