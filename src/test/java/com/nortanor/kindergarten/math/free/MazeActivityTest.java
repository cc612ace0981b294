/*
 * Drives the maze activity under Robolectric with simulated finger strokes and checks the toast
 * face, the stored mazes score, the title and level 0's completed flag. through() turns cell
 * positions into screen points, and trace() sends them as strokes and then runs the main looper so
 * delayed work happens. The third test calls the view's solution check directly, with a mark grid
 * built from level 0.
 */
package com.nortanor.kindergarten.math.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nortanor.kindergarten.math.free.model.MazeLevel;
import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MazeActivityTest {

    /**
     * Reassigned by setUp, so each test starts on a freshly created activity.
     */
    MazeActivity activity;

    @Before
    public void setUp() {
        // Must run before the activity starts: it clears the sounds the shared sound manager
        // played in earlier tests, so the tryagain check sees only this test's sounds.
        Screen.prepare();
        activity = Robolectric.setupActivity(MazeActivity.class);
    }

    /**
     * Screen points along straight lines through the centres of the given cells, as row, column
     * pairs, every few pixels.
     */
    private float[] through(int... cells) {
        int[] at = new int[2];
        activity.mazeView.getLocationOnScreen(at);
        // The grid is six cells wide and eight cell heights tall, and row r's centre sits at r +
        // 1.5 heights. In a 600 by 800 view, cell (0, 3) is centred at (350, 150) from the view's
        // corner.
        float dx = activity.mazeView.getWidth() / 6f, dy = activity.mazeView.getHeight() / 8f;
        List<Float> points = new ArrayList<Float>();
        // Each neighbouring pair of cells is one segment, so four cells (eight ints) give three
        // segments.
        for (int i = 0; i + 3 < cells.length; i += 2) {
            float x0 = at[0] + (cells[i + 1] + .5f) * dx, y0 = at[1] + (cells[i] + 1.5f) * dy;
            float x1 = at[0] + (cells[i + 3] + .5f) * dx, y1 = at[1] + (cells[i + 2] + 1.5f) * dy;
            // Eleven points per segment, both ends included, so the joint between two segments is
            // sent twice.
            for (int step = 0; step <= 10; step++) {
                points.add(x0 + (x1 - x0) * step / 10);
                points.add(y0 + (y1 - y0) * step / 10);
            }
        }
        float[] result = new float[points.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = points.get(i);
        }
        return result;
    }

    private void trace(float[]... strokes) {
        for (float[] stroke : strokes) {
            Screen.stroke(activity.gestureOverlay.getRootView(), stroke);
        }
        // One second on the looper lets the toast and any scoring posted by the activity run.
        Screen.idle(1000);
    }

    @Test
    public void oneStrokeThroughTheTwosSolvesTheMaze() {
        assertEquals("Math Maze - Follow the 2's", activity.getTitle().toString());
        // Row 0 from column 3 to 5, down to row 5, then left to column 1, all in one stroke.
        trace(through(0, 3, 0, 5, 5, 5, 5, 1));
        assertEquals(R.drawable.happy, Screen.face());
        assertTrue(activity.levels.get(0).completed);
        assertEquals(1, ScorePreferences.getScore(activity, ExerciseType.mazes));
        // A solved maze takes no more strokes until the next one comes.
        trace(through(0, 3, 0, 5, 5, 5));
        // The second stroke shows no new toast and plays no tryagain sound.
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertFalse(Screen.sounds().wasResourcePlayed(R.raw.tryagain));
        assertEquals(1, ScorePreferences.getScore(activity, ExerciseType.mazes));
        // Three seconds later the next level, the 4's, has been loaded.
        Screen.idle(3000);
        assertEquals("Math Maze - Follow the 4's", activity.getTitle().toString());
    }

    @Test
    public void aStrokeIntoAnotherNumberOrTwoStrokesIsWrong() {
        // The same path carried on into (4, 1) ends sad.
        trace(through(0, 3, 0, 5, 5, 5, 5, 1, 4, 1));
        assertEquals(R.drawable.sad, Screen.face());
        // Two strokes that cover the path between them are also wrong and give a second toast.
        trace(through(0, 3, 0, 5, 5, 5), through(5, 5, 5, 1));
        assertEquals(2, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertEquals(R.drawable.sad, Screen.face());
        assertEquals(0, ScorePreferences.getScore(activity, ExerciseType.mazes));
    }

    @Test
    public void onlyTheGoalCellsMayBeCrossedInside() {
        MazeLevel level = activity.levels.get(0);
        // Marks are 1 for a crossed inside, 0 for a border touch and -1 for untouched.
        int[][] marks = new int[6][6];
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 6; x++) {
                // Every 2 cell marked as crossed and every other cell untouched is the exact
                // solution.
                marks[y][x] = level.grid[y][x] == 2 ? 1 : -1;
            }
        }
        assertTrue(activity.mazeView.matchesSolution(marks));
        // A border touch of another number is allowed, its inside is not.
        marks[1][4] = 0;
        assertTrue(activity.mazeView.matchesSolution(marks));
        marks[1][4] = 1;
        assertFalse(activity.mazeView.matchesSolution(marks));
        // A 2 only touched on its border is not crossed.
        marks[1][4] = -1;
        marks[0][3] = 0;
        assertFalse(activity.mazeView.matchesSolution(marks));
    }
}
