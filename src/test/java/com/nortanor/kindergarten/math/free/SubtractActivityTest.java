/*
 * Plays one subtraction round: fills the box with two balls, drags one out, answers, and checks
 * the face, the subs score and the next round.
 */
package com.nortanor.kindergarten.math.free;

import static org.junit.Assert.assertEquals;

import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubtractActivityTest {

    @Before
    public void setUp() {
        Screen.prepare();
    }

    @Test
    public void aBallTakenOutOfTheBoxIsSubtracted() {
        SubtractActivity activity = Robolectric.setupActivity(SubtractActivity.class);
        assertEquals("Subtract 1 from 2", activity.getTitle().toString());
        // Uses the counting test's helper to put the two balls of the first operand in the box.
        CountingActivityTest.dropBalls(activity, 2);
        // Dropped back on the box itself, the ball stays counted.
        Screen.drag(activity.box, 30, 280, activity.box, 240, 150);
        assertEquals(2, activity.box.getCount());
        // Dropped on the balls area instead, the ball leaves the box and the count goes from 2 to
        // 1.
        Screen.drag(activity.box, 30, 280, activity.findViewById(R.id.balls), 200, 30);
        assertEquals(1, activity.box.getCount());
        // The choices are 0, 1, 2 and 3.
        activity.answerButton2.performClick();
        assertEquals(R.drawable.happy, Screen.face());
        assertEquals(1, ScorePreferences.getScore(activity, ExerciseType.subs));
        // Three seconds later the next round starts with an empty box.
        Screen.idle(3000);
        assertEquals("Subtract 3 from 5", activity.getTitle().toString());
        assertEquals(0, activity.box.getCount());
    }
}
