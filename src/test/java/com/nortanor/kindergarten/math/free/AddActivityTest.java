/*
 * Robolectric tests of the addition exercise: balls are dragged into the box and an answer button
 * is clicked, and the face, the saved score, the box count and the title show the outcome. A right
 * answer needs both the ball count and the button to equal the sum.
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
public class AddActivityTest {

    @Before
    public void setUp() {
        Screen.prepare();
    }

    @Test
    public void fourBallsAndFourIsRight() {
        AddActivity activity = Robolectric.setupActivity(AddActivity.class);
        assertEquals("Add 2 and 2", activity.getTitle().toString());
        // Four balls for the sum of 2 and 2 named in the title.
        CountingActivityTest.dropBalls(activity, 4);
        // The choices are 3, 4, 5 and 6.
        activity.answerButton2.performClick();
        assertEquals(R.drawable.happy, Screen.face());
        assertEquals(1, ScorePreferences.getScore(activity, ExerciseType.adds));
        // Advancing the scheduler by 3000 ms lets the next problem come in, which has 5 and 3.
        Screen.idle(3000);
        assertEquals("Add 5 and 3", activity.getTitle().toString());
    }

    @Test
    public void theBallsAndTheButtonMustBothBeTheSum() {
        AddActivity activity = Robolectric.setupActivity(AddActivity.class);
        CountingActivityTest.dropBalls(activity, 3);
        activity.answerButton2.performClick();
        // Three balls with the button for 4 is wrong: the face is sad and the box is emptied.
        assertEquals(R.drawable.sad, Screen.face());
        assertEquals(0, activity.box.getCount());
        // Four balls with a different button is also wrong, so the box empties again and no score
        // is saved.
        CountingActivityTest.dropBalls(activity, 4);
        activity.answerButton1.performClick();
        assertEquals(0, activity.box.getCount());
        assertEquals(0, ScorePreferences.getScore(activity, ExerciseType.adds));
    }
}
