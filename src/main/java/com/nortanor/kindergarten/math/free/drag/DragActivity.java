package com.nortanor.kindergarten.math.free.drag;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.nortanor.kindergarten.math.free.R;
import com.nortanor.kindergarten.math.free.view.BallsView;
import com.nortanor.kindergarten.math.free.view.BucketView;

/**
 * Base of the ball exercises: balls are dragged from the row into the box, and out of the box
 * again.
 */
public abstract class DragActivity extends Activity implements View.OnTouchListener {

	/**
	 * The box, both a drag source and the drop target.
	 */
	public BucketView box;
	public DragLayer dragLayer;
	private DragController dragController;

	public abstract int getLayoutId();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold a BallsView with id balls, a BucketView with id box and a DragLayer
		// with id drag_layer. The casts below fail otherwise.
		setContentView(getLayoutId());

		BallsView balls = (BallsView) findViewById(R.id.balls);
		box = (BucketView) findViewById(R.id.box);
		balls.setOnTouchListener(this);
		box.setOnTouchListener(this);

		// The controller and the layer refer to each other. The box is registered as both a source
		// and a target, the balls only as a source, so balls can go into the box and back out.
		dragController = new DragController(this);
		dragLayer = (DragLayer) findViewById(R.id.drag_layer);
		dragLayer.setDragController(dragController);
		dragLayer.addDragSource(balls);
		dragLayer.addDragSource(box);
		dragLayer.addDropTarget(box);
		dragController.setDragLayer(dragLayer);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A drag starts on the press, at screen coordinates, with a single finger.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Only the views given this listener above reach here, and both are DragSources.
			DragSource source = (DragSource) v;
			int rawX = Math.round(event.getRawX());
			int rawY = Math.round(event.getRawY());
			// A second finger on the screen starts no drag.
			if (source.canStartDrag(rawX, rawY) && event.getPointerCount() == 1) {
				dragController.startDrag(v, source, source, DragController.DRAG_ACTION_MOVE, rawX, rawY);
				// Claiming the press makes the drag layer send the rest of the gesture to the
				// controller, because isDragging is now true.
				return true;
			}
		}
		return false;
	}
}
