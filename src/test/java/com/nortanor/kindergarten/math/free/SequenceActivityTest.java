/*
 * Drags number cards from the sequence view onto gaps in the numbers view, then checks the board,
 * the toast face, the seqs score and the next puzzle. drop() turns a card index and a slot index
 * into pixel centres for Screen.drag, and row() writes the five slots as text, with _ for an open
 * gap.
 */
package com.nortanor.kindergarten.math.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nortanor.kindergarten.math.free.model.SequenceBoard;
import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SequenceActivityTest {

    @Before
    public void setUp() {
        Screen.prepare();
    }

    /**
     * Cards lie in two rows of four, 120 pixels apart; the row's slots are 96 pixels wide.
     */
    private static void drop(SequenceActivity activity, int card, int slot) {
        // Column is card % 4 and row is card / 4, each offset to the cell centre: card 6 starts at
        // (300, 180), and slot 3 ends at (336, 48).
        Screen.drag(activity.sequenceView, card % 4 * 120 + 60, card / 4 * 120 + 60,
                activity.numbersView, slot * 96 + 48, 48);
    }

    private static String row(SequenceBoard board) {
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            row.append(board.isOpen(i) ? "_" : String.valueOf(board.numberAt(i))).append(' ');
        }
        return row.toString().trim();
    }

    @Test
    public void fillingTheGapsBringsTheNextSequence() {
        SequenceActivity activity = Robolectric.setupActivity(SequenceActivity.class);
        SequenceBoard board = activity.currentSequence;
        assertEquals("1 _ 3 _ 5", row(board));
        int[] cards = {3, 7, 9, 11, 4, 20, 2, 8};
        for (int i = 0; i < 8; i++) {
            assertEquals(cards[i], board.cardAt(i));
        }
        // Card 1 holds 7, which does not fit gap 1, so the card stays and the gap stays open.
        drop(activity, 1, 1);
        assertEquals(7, board.cardAt(1));
        assertTrue(board.isOpen(1));
        drop(activity, 6, 1);
        drop(activity, 4, 3);
        assertEquals("1 2 3 4 5", row(board));
        // A card that filled a gap reads -1 afterwards.
        assertEquals(-1, board.cardAt(6));
        assertEquals(-1, board.cardAt(4));
        assertEquals(R.drawable.happy, Screen.face());
        assertEquals(1, ScorePreferences.getScore(activity, ExerciseType.seqs));
        // After three seconds the next sequence replaces the solved one.
        Screen.idle(3000);
        assertEquals("9 10 _ _ 13", row(activity.currentSequence));
        // Ten more seconds with no moves show no further toast and leave the new board incomplete.
        Screen.idle(10000);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.currentSequence.isComplete());
    }
}
