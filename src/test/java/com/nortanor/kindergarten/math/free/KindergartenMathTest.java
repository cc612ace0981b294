/*
 * Robolectric tests of the main grid of six exercise icons. Each icon opens its exercise, in the
 * order counting, maze, sequence, coins, add and subtract. For a finished exercise, a tap shows a
 * dialog instead: yes keeps the score, and no resets it and starts the exercise. Scores typed on
 * the preferences screen are read back, with invalid text read as 0, and shown as each icon's
 * progress.
 */
package com.nortanor.kindergarten.math.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.EditTextPreference;

import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KindergartenMathTest {

    /**
     * JUnit makes a new test object for each test, so each test gets a freshly set-up activity.
     */
    private final ActivityController<KindergartenMath> controller =
            Robolectric.buildActivity(KindergartenMath.class).setup();
    private final KindergartenMath activity = controller.get();

    private Intent tap(int position) {
        activity.gridView.performItemClick(activity.gridView.getChildAt(position), position, 0);
        // Returns the intent started by the tap, or null when the tap started none and showed the
        // dialog instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    private int progress(int position) {
        // Reads the icon's private progress field by reflection.
        return (Integer) ReflectionHelpers.getField(activity.gridView.getChildAt(position), "progress");
    }

    @Test
    public void eachIconOpensItsExercise() {
        Class<?>[] exercises = {CountingActivity.class, MazeActivity.class, SequenceActivity.class,
                CoinActivity.class, AddActivity.class, SubtractActivity.class};
        assertEquals(6, activity.gridView.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(exercises[i].getName(), tap(i).getComponent().getClassName());
        }
    }

    @Test
    public void aFinishedExerciseKeepsItsScoreOrStartsOver() {
        // Five counting problems solved means the exercise is finished, so the tap starts nothing.
        ScorePreferences.saveScore(5, activity, ExerciseType.counts);
        assertNull(tap(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Play some more", shadowOf(dialog).getTitle().toString());
        // Yes only closes the dialog; the score stays at 5.
        dialog.findViewById(R.id.yes_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(5, ScorePreferences.getScore(activity, ExerciseType.counts));

        assertNull(tap(0));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No resets the score to 0 and starts the counting exercise.
        dialog.findViewById(R.id.no_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, ScorePreferences.getScore(activity, ExerciseType.counts));
        assertEquals(CountingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Screen.idle(100);
        // After 100 ms the counting icon's progress shows the reset score.
        assertEquals(0, progress(0));
    }

    @Test
    public void preferencesHoldTheScoresThatTheGridShows() {
        shadowOf(activity).clickMenuItem(R.id.preferences);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), intent.getComponent().getClassName());
        Preferences preferences = Robolectric.buildActivity(Preferences.class, intent).setup().get();
        for (ExerciseType type : ExerciseType.values()) {
            ((EditTextPreference) preferences.findPreference(type.name())).setText("3");
        }
        ((EditTextPreference) preferences.findPreference("mazes")).setText("");
        ((EditTextPreference) preferences.findPreference("seqs")).setText("three");
        ((EditTextPreference) preferences.findPreference("coins")).setText("99");
        ((EditTextPreference) preferences.findPreference("subs")).setText("-2");
        // Pausing and resuming makes the grid read the edited scores again.
        controller.pause().resume();
        Screen.idle(100);
        // Scores in ExerciseType order: empty, non-numeric and negative text read as 0, and 99 for
        // coins reads as 5.
        int[] scores = {3, 0, 0, 5, 3, 0};
        for (ExerciseType type : ExerciseType.values()) {
            int max = ScorePreferences.getMaxScore(type);
            assertEquals(scores[type.ordinal()], ScorePreferences.getScore(activity, type));
            // Progress is the score scaled to 0 to 10000 of the maximum with integer division: for
            // example, 3 out of a maximum of 5 gives 6000.
            assertEquals(scores[type.ordinal()] * 10000 / max, progress(type.ordinal()));
        }
    }
}
