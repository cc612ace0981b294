/*
 * Runs the maze game, in which the child draws one stroke along a path through a 6 by 6 grid drawn
 * by MazeView. onGesturePerformed hands the stroke's points to isClosedMazeLine, which marks the
 * cells the stroke passed through and asks MazeView.matchesSolution whether they form the path. On
 * success it saves levelIndex + 1 as the maze score and posts a MazeRefreshTask three seconds
 * later. showNextLevel and onResume both read the current level back from that saved score, and
 * they finish the activity once it equals the number of levels.
 */
package com.nortanor.kindergarten.math.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GestureOverlayView.OnGesturePerformedListener;
import android.gesture.GestureStroke;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.nortanor.kindergarten.math.free.model.MazeLevel;
import com.nortanor.kindergarten.math.free.model.MazeLevels;
import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.FeedbackToasts;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;
import com.nortanor.kindergarten.math.free.view.MazeView;

import java.util.ArrayList;
import java.util.List;

public class MazeActivity extends Activity implements OnGesturePerformedListener {
	MazeView mazeView;
	GestureOverlayView gestureOverlay;
	ViewFlipper details;
	ClipPlayer soundPlayer;
	// Runs the next level after a solved maze; onPause removes it while it is pending.
	Handler handler = new Handler();

	// Levels in play order; levelIndex is the current one.
	List<MazeLevel> levels = MazeLevels.getLevels();
	/**
	 * Set from the saved maze score in showNextLevel and onResume; a value equal to levels.size()
	 * means every level is solved.
	 */
	int levelIndex;

	/**
	 * Reads the level index back from the saved score, which onGesturePerformed has already
	 * advanced. It restores the stroke colour that a solve made transparent and loads the level
	 * into the view. The second isFinishing check skips the slide animation when finish() has just
	 * been called.
	 */
	void showNextLevel() {
		mazeView.playSoundEffect(SoundEffectConstants.CLICK);
		gestureOverlay.setGestureColor(0xFFFF9955);
		gestureOverlay.setUncertainGestureColor(0xFFFF9955);
		levelIndex = ScorePreferences.getMazeScore(getBaseContext());
		if (!isFinishing()) {
			if (levelIndex == levels.size()) {
				finish();
			} else {
				setTitle("Math Maze - Follow the " + levels.get(levelIndex).goal
						+ "'s");
				// Cleared so that onGesturePerformed, which ignores levels marked completed,
				// judges strokes on this level.
				levels.get(levelIndex).completed = false;
				mazeView.setBoard(levels.get(levelIndex));
				soundPlayer.playClips(MazeLevels.buildClips(levelIndex));
			}
		}
		if (!isFinishing()) {
			mazeView.postInvalidate();
			details.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			details.showNext();
		}
	}

	/**
	 * Turns a stroke's points into a 6 by 6 grid of marks: -1 for a cell never entered, 0 for a
	 * cell touched only in its border, 1 for a cell hit in its centre. MazeView.matchesSolution
	 * gives the verdict on that grid.
	 */
	private boolean isClosedMazeLine(float[] pts, Rect activeArea) {
		// Translate points into grid-centric coordinates to to determine 
		// whether they were in boxes the path was supposed to pass through
		List<MazeTouchPoint> strokePoints = new ArrayList<MazeTouchPoint>();
		// GestureStroke.points holds x and y values alternately, so stepping by 2 gives one point
		// per pair.
		for (int i = 0; i < pts.length; i += 2) {
			MazeTouchPoint p = new MazeTouchPoint(this);
			p.x = pts[i];
			p.y = pts[i + 1];
			strokePoints.add(p);
		}

		final int YARD_X = 6, YARD_Y = 6;

		// Every cell starts at -1, meaning the stroke never entered it.
		int[][] grid = new int[YARD_Y][YARD_X];
		for (int y = 0; y < YARD_Y; y++) {
			for (int x = 0; x < YARD_X; x++) {
				grid[y][x] = -1;
			}
		}

		int gridX;
		int gridY;
		boolean skipStroke;

		// The height is split into 8 bands, and the 6 maze rows use bands 1 to 6. For example, a
		// view 600 wide and 800 high gives dx 100 and dy 100, so maze row 0 spans top+100 to
		// top+200 and row 5 spans top+600 to top+700.
		final double dx = (activeArea.right - activeArea.left)
				/ (double) YARD_X, dy = (activeArea.bottom - activeArea.top)
				/ (double) (YARD_Y + 2);

		for (MazeTouchPoint p : strokePoints) {
			gridX = -1;
			gridY = -1;
			skipStroke = false;

			for (int x = 0; x < YARD_X; x++) {
				double leftX = activeArea.left + x * dx, rightX = activeArea.left
						+ (x + 1) * dx;
				// The outer fifth on each side of a cell counts as border. With dx 100, a point 15
				// or 85 units into the cell is a border hit, while a point 50 units in is not.
				double leftXBuffer = leftX + (rightX - leftX) / 5, rightXBuffer = rightX
						- (rightX - leftX) / 5;
				if (p.x >= leftX && p.x < rightX) {
					if (p.x < leftXBuffer || p.x >= rightXBuffer) {
						// in border of maze
						skipStroke = true;
					}
					gridX = x;
					break;
				}
			}
			for (int y = 0; y < YARD_Y; y++) {
				double leftY = activeArea.top + ((y + 1) * dy), rightY = activeArea.top
						+ ((y + 2) * dy);
				double leftYBuffer = leftY + (rightY - leftY) / 5, rightYBuffer = rightY
						- (rightY - leftY) / 5;

				if (p.y >= leftY && p.y < rightY) {
					if (p.y < leftYBuffer || p.y >= rightYBuffer) {
						// in border of maze
						skipStroke = true;
					}
					gridY = y;
					break;
				}
			}

			// A point outside the grid on either axis leaves -1 and is dropped.
			if (gridX >= 0 && gridY >= 0) {
				// Boxes hit away from their border are marked 1; a border hit
				// marks 0 unless the box was already marked 1
				if (!skipStroke || grid[gridY][gridX] == 1) {
					grid[gridY][gridX] = 1;
				} else {
					grid[gridY][gridX] = 0;
				}
			}
		}
		return mazeView.matchesSolution(grid);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maze);

		// Set up here because onGesturePerformed calls SoundManager.getInstance for its feedback
		// sounds.
		SoundManager.init(getApplicationContext());

		mazeView = (MazeView) findViewById(R.id.maze);
		details = (ViewFlipper) findViewById(R.id.details);
		gestureOverlay = (GestureOverlayView) findViewById(R.id.gestures);
		// This activity receives every finished gesture drawn on the overlay.
		gestureOverlay.addOnGesturePerformedListener(this);
		soundPlayer = new ClipPlayer(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.problem, menu);
		return true;
	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		// Strokes count only on a level not marked completed; each level load clears the flag.
		if (!levels.get(levelIndex).completed) {
			// Built from MazeView's bounds in its parent, and isClosedMazeLine places the grid
			// cells inside this rectangle.
			Rect activeArea = new Rect();
			activeArea.right = mazeView.getRight();
			activeArea.left = mazeView.getLeft();
			activeArea.bottom = mazeView.getBottom();
			activeArea.top = mazeView.getTop();

			List<GestureStroke> strokes = gesture.getStrokes();
			boolean isCompleteLine = false;
			// A gesture with more than one stroke is never accepted; the path must be one
			// continuous line.
			if (strokes.size() == 1) {
				GestureStroke stroke = strokes.get(0);
				float[] pts = stroke.points;
				isCompleteLine = isClosedMazeLine(pts, activeArea);
			}

			if (isCompleteLine) {
				soundPlayer.stop();
				SoundManager.getInstance().playYeah();
				mazeView.markSolved();
				mazeView.postInvalidate();

				// Further drawing stays invisible until showNextLevel or onResume restores the
				// colour.
				gestureOverlay.setGestureColor(Color.TRANSPARENT);
				gestureOverlay.setUncertainGestureColor(Color.TRANSPARENT);
				FeedbackToasts.happyToast(this).show();

				// Saves the index of the next level, which showNextLevel and onResume read back;
				// after the last level it equals levels.size().
				ScorePreferences.saveScore(levelIndex + 1, getBaseContext(),
						ExerciseType.mazes);
				// Three seconds lets the feedback play out before the refresh task runs; onPause
				// removes the task if the screen is left first.
				handler.postDelayed(new MazeRefreshTask(this), 3000L);
			} else {
				FeedbackToasts.sadToast(this).show();
				soundPlayer.stop();
				SoundManager.getInstance().playTryAgain();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.help:
			AlertDialog helpDlg = new AlertDialog.Builder(this).create();
			helpDlg.setTitle("How to play");
			helpDlg.setMessage("Follow the " + levels.get(levelIndex).goal
					+ "'s to get the fish to the tank.");
			helpDlg.setButton("OK", new MazeDismissListener(this));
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
		// A null token removes every pending callback and message on this handler, including a
		// queued MazeRefreshTask.
		handler.removeCallbacksAndMessages(null);
		soundPlayer.stop();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming reloads the level from the saved score, so returning to the screen restarts the
		// current unsolved level. The stroke colour comes back too: after a solved maze it is hidden
		// until showNextLevel, which does not run when onPause removed the pending level.
		gestureOverlay.setGestureColor(0xFFFF9955);
		gestureOverlay.setUncertainGestureColor(0xFFFF9955);
		levelIndex = ScorePreferences.getMazeScore(getBaseContext());
		// All levels are solved, so there is nothing to load and the activity closes.
		if (levelIndex == levels.size()) {
			finish();
		} else {
			soundPlayer.playClips(MazeLevels.buildClips(levelIndex));
			setTitle("Math Maze - Follow the " + levels.get(levelIndex).goal
					+ "'s");
			levels.get(levelIndex).completed = false;
			mazeView.setBoard(levels.get(levelIndex));
		}
	}
}
