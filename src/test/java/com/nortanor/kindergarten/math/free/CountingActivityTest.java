/*
 * Robolectric tests of the counting exercise. They cover a right and a wrong count, the help
 * dialog, the screen closing after the last problem, and the order and timing of the spoken clips.
 * dropBalls is shared with AddActivityTest.
 */
package com.nortanor.kindergarten.math.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.nortanor.kindergarten.math.free.drag.DragActivity;
import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CountingActivityTest {

    @Before
    public void setUp() {
        Screen.prepare();
    }

    /**
     * Each pass is one separate drag from point (25, 30) in the balls row to point (240, 150) over
     * the box, so n passes put n balls in.
     */
    static void dropBalls(DragActivity activity, int n) {
        for (int i = 0; i < n; i++) {
            Screen.drag(activity.findViewById(R.id.balls), 25, 30, activity.box, 240, 150);
        }
    }

    @Test
    public void rightCountSavesAndSlidesInTheNextNumber() {
        CountingActivity activity = Robolectric.setupActivity(CountingActivity.class);
        assertEquals("Count to 5", activity.getTitle().toString());
        // Five balls for "Count to 5".
        dropBalls(activity, 5);
        assertEquals(5, activity.box.getCount());
        activity.numberButton.performClick();
        assertEquals(R.drawable.happy, Screen.face());
        assertTrue(Screen.sounds().wasResourcePlayed(R.raw.yeah));
        assertEquals(1, ScorePreferences.getScore(activity, ExerciseType.counts));
        Screen.idle(3000);
        // The next problem is 11, and the box starts empty again.
        assertEquals("Count to 11", activity.getTitle().toString());
        assertEquals(0, activity.box.getCount());
    }

    @Test
    public void wrongCountEmptiesTheBox() {
        CountingActivity activity = Robolectric.setupActivity(CountingActivity.class);
        dropBalls(activity, 4);
        activity.numberButton.performClick();
        assertEquals(R.drawable.sad, Screen.face());
        // A wrong count plays the try-again sound, empties the box and saves no score.
        assertTrue(Screen.sounds().wasResourcePlayed(R.raw.tryagain));
        assertEquals(0, activity.box.getCount());
        assertEquals(0, ScorePreferences.getScore(activity, ExerciseType.counts));
    }

    @Test
    public void helpNamesTheNumberAndTheLastProblemClosesTheScreen() {
        // A saved score of 4 opens the exercise on 19, and solving that problem closes the screen.
        ScorePreferences.saveScore(4, RuntimeEnvironment.getApplication(), ExerciseType.counts);
        CountingActivity activity = Robolectric.setupActivity(CountingActivity.class);
        assertEquals("Count to 19", activity.getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.help);
        // The help text opens with the number of balls to move.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Move 19 balls"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        dropBalls(activity, 19);
        activity.numberButton.performClick();
        Screen.idle(3000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clipsPlayInOrderUntilTheScreenIsLeft() {
        ActivityController<CountingActivity> controller = Robolectric.buildActivity(CountingActivity.class).setup();
        ClipPlayer player = controller.get().soundPlayer;
        // The first clip asks to move, and the second names five, the number in the title.
        assertEquals(R.raw.move, player.clips[0].resId);
        assertEquals(R.raw.five, player.clips[1].resId);
        assertEquals(0, player.index);
        // After 750 ms the second clip is playing, and after 670 ms more the third; the test
        // depends on these clip lengths.
        Screen.idle(750);
        assertEquals(1, player.index);
        Screen.idle(670);
        assertEquals(2, player.index);
        // Pausing the screen stops playback: after 10 seconds the index is -1 and the shared media
        // player is idle.
        controller.pause();
        Screen.idle(10000);
        assertEquals(-1, player.index);
        assertFalse(ClipPlayer.player.isPlaying());
    }
}
