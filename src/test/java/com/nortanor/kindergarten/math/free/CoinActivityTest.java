/*
 * Robolectric tests of the tens-and-ones coin exercise. Coins are dragged from the piles in
 * ballsCell to the jars in bucketCell, with the tens at one x position and the ones at another.
 * The piles start with a total of 99 and the jars with 0. A right total scores and moves on to the
 * next number after 3 seconds. A ten dropped in the ones jar is refused, and a wrong total sends
 * every coin back.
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoinActivityTest {

    /**
     * On a 480 pixel wide screen the tens pile and jar lie around x 135, the ones around x 345.
     */
    static final int TENS = 135, ONES = 345;

    @Before
    public void setUp() {
        Screen.prepare();
    }

    /**
     * pile and jar are the x positions TENS or ONES; the press is at y 200 over the piles and the
     * release at y 120 over the jars.
     */
    private static void move(CoinActivity activity, int pile, int jar) {
        Screen.drag(activity.ballsCell, pile, 200, activity.bucketCell, jar, 120);
    }

    @Test
    public void fiveOnesMakeFive() {
        CoinActivity activity = Robolectric.setupActivity(CoinActivity.class);
        assertEquals("Tens and ones for 5", activity.getTitle().toString());
        assertEquals(99, activity.ballsCell.getTotal());
        assertEquals(0, activity.bucketCell.getTotal());
        for (int i = 0; i < 5; i++) {
            move(activity, ONES, ONES);
        }
        assertEquals(5, activity.bucketCell.getTotal());
        // Five ones moved: the jars total 5 and the piles 99 - 5 = 94.
        assertEquals(94, activity.ballsCell.getTotal());
        activity.numberButton.performClick();
        assertEquals(R.drawable.happy, Screen.face());
        assertEquals(1, ScorePreferences.getScore(activity, ExerciseType.coins));
        Screen.idle(3000);
        // The next problem is 15, shown as digits on the number button.
        assertEquals("Tens and ones for 15", activity.getTitle().toString());
        assertEquals("15", activity.numberButton.getText().toString());
    }

    @Test
    public void aTenBelongsInTheTensJarAndAWrongTotalStartsOver() {
        CoinActivity activity = Robolectric.setupActivity(CoinActivity.class);
        // A ten dropped on the ones jar is refused, so neither total changes.
        move(activity, TENS, ONES);
        assertEquals(0, activity.bucketCell.getTotal());
        assertEquals(99, activity.ballsCell.getTotal());
        move(activity, TENS, TENS);
        assertEquals(10, activity.bucketCell.getTotal());
        activity.numberButton.performClick();
        assertEquals(R.drawable.sad, Screen.face());
        // The jar total of 10 is wrong for 5: the coins return and the totals are back to 0 and
        // 99.
        assertEquals(0, activity.bucketCell.getTotal());
        assertEquals(99, activity.ballsCell.getTotal());
        assertEquals(0, ScorePreferences.getScore(activity, ExerciseType.coins));
    }

    @Test
    public void theNumberButtonShowsDigits() {
        // With a saved score of 4 the exercise opens on 44, which the button shows as its digits.
        ScorePreferences.saveScore(4, RuntimeEnvironment.getApplication(), ExerciseType.coins);
        CoinActivity activity = Robolectric.setupActivity(CoinActivity.class);
        assertEquals("44", activity.numberButton.getText().toString());
    }
}
