/*
 * Runs the sequence puzzle game, in which a touch on one of the two board views starts a drag
 * through DragController. NumbersView is the drop target and SequenceView the drag source, and
 * both share currentSequence as their model. Once onSequenceCompleted finds the board complete, it
 * saves sequenceIndex + 1 and posts SequenceRefreshTask after delayMillis. The current puzzle is
 * always read back from the saved sequence score, and the activity finishes once that score
 * reaches SequencePuzzles.count().
 */
package com.nortanor.kindergarten.math.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.nortanor.kindergarten.math.free.drag.DragController;
import com.nortanor.kindergarten.math.free.drag.DragLayer;
import com.nortanor.kindergarten.math.free.drag.DragSource;
import com.nortanor.kindergarten.math.free.model.SequenceBoard;
import com.nortanor.kindergarten.math.free.model.SequencePuzzles;
import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.FeedbackToasts;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;
import com.nortanor.kindergarten.math.free.view.NumbersView;
import com.nortanor.kindergarten.math.free.view.SequenceView;

public class SequenceActivity extends Activity implements OnTouchListener {
	private DragController dragController;

	private DragLayer dragLayer;

	/**
	 * Reads the index back from the saved score, which onSequenceCompleted advanced, and finishes
	 * after the last puzzle. Otherwise it gives both views the copy returned for the new puzzle,
	 * redraws them, slides the details panel and plays the instructions.
	 */
	void showNextSequence() {
		sequenceView.playSoundEffect(SoundEffectConstants.CLICK);
		sequenceIndex = ScorePreferences.getSeqScore(getBaseContext());
		if (!isFinishing()) {
			if (sequenceIndex == SequencePuzzles.count()) {
				finish();
			} else {
				currentSequence = SequencePuzzles.getPuzzle(sequenceIndex).copy();
				sequenceView.setModel(currentSequence);
				numbersView.setModel(currentSequence);
				sequenceView.postInvalidate();
				numbersView.postInvalidate();
				details.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
				details.showNext();
				soundPlayer.playClips(SequencePuzzles.buildClips());
			}
		}
	}

	/**
	 * Does nothing unless the board reports complete, so calling it after a move that leaves gaps
	 * is harmless. Otherwise it saves progress and schedules the next puzzle.
	 */
	public final void onSequenceCompleted() {
		if (currentSequence.isComplete()) {
			soundPlayer.stop();
			SoundManager.getInstance().playYeah();
			ScorePreferences.saveScore(sequenceIndex + 1, getBaseContext(), ExerciseType.seqs);
			FeedbackToasts.happyToast(this).show();
			
			handler.postDelayed(new SequenceRefreshTask(this), delayMillis);
		}
	}

	protected SequenceView sequenceView;
	NumbersView numbersView;
	ViewFlipper details;
	ClipPlayer soundPlayer;

	/**
	 * Wait in milliseconds between solving a puzzle and showing the next one.
	 */
	private static int delayMillis = 3000;
	// Runs the next sequence after a completed one; onPause removes it while it is pending.
	Handler handler = new Handler();

	/**
	 * The one model shared by sequenceView and numbersView, so changes made through either view
	 * are seen by both.
	 */
	SequenceBoard currentSequence;
	int sequenceIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sequences);

		SoundManager.init(getApplicationContext());

		sequenceView = (SequenceView) findViewById(R.id.sequence);
		numbersView = (NumbersView) findViewById(R.id.numbers);
		details = (ViewFlipper) findViewById(R.id.details);

		// Puzzles must be loaded before count and getPuzzle are used below.
		SequencePuzzles.loadPuzzles();
		sequenceIndex = ScorePreferences.getSeqScore(getBaseContext());
		// Every puzzle is solved, so the activity closes without building a board.
		if (sequenceIndex == SequencePuzzles.count()) {
			finish();
		} else {
			soundPlayer = new ClipPlayer(this);
			setTitle("Complete the sequence");
			sequenceView.setOnTouchListener(this);
			numbersView.setOnTouchListener(this);
			currentSequence = SequencePuzzles.getPuzzle(sequenceIndex).copy();
			sequenceView.setModel(currentSequence);
			numbersView.setModel(currentSequence);
			// Initialize the drag controller.
			dragController = new DragController(this);
			dragLayer = (DragLayer) findViewById(R.id.drag_layer);
			dragLayer.setDragController(dragController);
			dragLayer.addDropTarget(numbersView);
			dragLayer.addDragSource(sequenceView);
			dragController.setDragLayer(dragLayer);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.problem, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.help:
			AlertDialog helpDlg = new AlertDialog.Builder(this).create();
			helpDlg.setTitle("How to play");
			helpDlg.setMessage("Move the missing numbers to complete the sequence below.");
			helpDlg.setButton("OK", new SequenceDismissListener(this));
			helpDlg.show();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
		soundPlayer.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A completed sequence whose next one onPause removed brings that one in now.
		if (currentSequence.isComplete()) {
			showNextSequence();
		} else {
			soundPlayer.playClips(SequencePuzzles.buildClips());
		}
	}

	/**
	 * Only ACTION_DOWN can start a drag. Both views registered for touches are cast to DragSource,
	 * so each must implement it. Returning true consumes the touch; false leaves it to normal
	 * handling.
	 */
	public boolean onTouch(View v, MotionEvent ev) {
		final int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			DragSource dragSource = (DragSource) v;

			// The user touched a drag source. If it wants to start a drag
			// at this point, ask the drag controller to begin the drag.
			final int x = Math.round(ev.getRawX());
			// Raw screen coordinates are rounded to whole pixels, since canStartDrag and startDrag
			// take ints.
			final int y = Math.round(ev.getRawY());
			// Raw screen coordinates are used, so canStartDrag and startDrag see absolute positions.
			if (dragSource.canStartDrag(x, y)) {
				// Let the DragController initiate a drag-drop sequence.
				// The drag source itself is passed along as the dragInfo.
				Object dragInfo = dragSource;
				// The source is passed both as source and as drag info, with the move action, from
				// the touch position.
				dragController.startDrag(v, dragSource, dragInfo,
						DragController.DRAG_ACTION_MOVE, x, y);
				return true;
			}
		}
		return false;
	}

}
