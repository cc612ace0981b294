package com.nortanor.kindergarten.math.free.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nortanor.kindergarten.math.free.model.MazeLevel;
import com.nortanor.kindergarten.math.free.util.NumberResources;

/**
 * Draws a maze level's 6x6 grid of numbers in six columns and in bands 1 to 6 of eight, the
 * cells that MazeActivity maps a stroke onto.
 */
public class MazeView extends View {

	private static final int SIZE = 6;
	private MazeLevel board;
	private final Paint solvedPaint = new Paint();

	public MazeView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// An opaque colour for the background of the solved cells.
		solvedPaint.setColor(0xFF00E676);
	}

	public final void setBoard(final MazeLevel level) {
		board = level;
		postInvalidate();
	}

	/**
	 * A stroke solves the level when it crossed the inside (mark 1) of every cell holding the goal
	 * number and of no other cell.
	 */
	public final boolean matchesSolution(final int[][] marks) {
		// marks is indexed [row][column], like grid, and must be at least 6x6. Any mark other than
		// 1 counts as not crossed.
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				if ((board.grid[y][x] == board.goal) != (marks[y][x] == 1)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Marks the level completed, so that MazeActivity ignores strokes until the next level, and
	 * shows the goal cells, the solved path, lit up.
	 */
	public final void markSolved() {
		// onDraw reads this flag to fill the goal cells.
		board.completed = true;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		// Nothing is drawn until setBoard has been called.
		if (board == null) {
			return;
		}
		// The height is split into eight bands and row y sits in band y + 1, leaving one band free
		// above and one below. Example: at 480x800, dx is 80, dy is 100, side is 64, and row 0
		// starts at 100.
		final float dx = getWidth() / (float) SIZE;
		final float dy = getHeight() / (float) (SIZE + 2);
		final float side = Math.min(dx, dy) * 0.8f;
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				final float left = x * dx;
				final float top = (y + 1) * dy;
				if (board.completed && board.grid[y][x] == board.goal) {
					canvas.drawRect(left, top, left + dx, top + dy, solvedPaint);
				}
				final Drawable number = getResources().getDrawable(NumberResources.getNumberDrawable(board.grid[y][x]));
				// This centres the square image in its cell. With the numbers above, the image
				// sits 8 in from the cell's left and 18 down from its top.
				final int imageLeft = Math.round(left + (dx - side) / 2);
				final int imageTop = Math.round(top + (dy - side) / 2);
				number.setBounds(imageLeft, imageTop, imageLeft + Math.round(side), imageTop + Math.round(side));
				number.draw(canvas);
			}
		}
	}
}
