/*
 * Plain JUnit checks of model classes, with no Android host: the clips spoken for a number level,
 * the equation constructors' checks of their results, and gap matching on a copy of a sequence
 * board. ids() reduces clips to resource ids, so a whole clip list compares in one assertion.
 */
package com.nortanor.kindergarten.math.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.nortanor.kindergarten.math.free.model.AdditionEquation;
import com.nortanor.kindergarten.math.free.model.NumberSpeechLevels;
import com.nortanor.kindergarten.math.free.model.SequenceBoard;
import com.nortanor.kindergarten.math.free.model.SequencePuzzles;
import com.nortanor.kindergarten.math.free.model.SoundClip;
import com.nortanor.kindergarten.math.free.model.SubtractionEquation;

import org.junit.Test;

public class ModelTest {

    private static int[] ids(SoundClip[] clips) {
        int[] ids = new int[clips.length];
        for (int i = 0; i < clips.length; i++) {
            ids[i] = clips[i].resId;
        }
        return ids;
    }

    @Test
    public void numbersPast20AreSpokenAsTensThenOnes() {
        // Level 4 speaks forty then four, both before and after the press-the-number prompt; level
        // 3 gives twenty alone, with no clip for a ones digit of zero.
        assertArrayEquals(new int[] {R.raw.move10and1, R.raw.forty, R.raw.four, R.raw.pressthenumber,
                R.raw.forty, R.raw.four, R.raw.countdone}, ids(NumberSpeechLevels.buildClips(4)));
        assertArrayEquals(new int[] {R.raw.move10and1, R.raw.twenty, R.raw.pressthenumber,
                R.raw.twenty, R.raw.countdone}, ids(NumberSpeechLevels.buildClips(3)));
    }

    @Test
    public void anEquationNeedsItsResultAmongTheChoices() {
        // A wrong result throws even when it is among the choices, and a right result throws when
        // it is missing from them.
        assertThrows(RuntimeException.class, () -> new AdditionEquation(2, 2, 5, 3, 4, 5, 6));
        assertThrows(RuntimeException.class, () -> new AdditionEquation(2, 2, 4, 3, 5, 6, 7));
        // 5 minus 3 is 2, which is not among 0, 1, 3 and 4.
        assertThrows(RuntimeException.class, () -> new SubtractionEquation(5, 3, 2, 0, 1, 3, 4));
        // A zero difference is allowed when 0 is a choice.
        assertEquals(0, new SubtractionEquation(10, 10, 0, 0, 1, 2, 3).difference);
    }

    @Test
    public void aGapTakesItsOwnNumberOnceAndThePuzzleStaysUntouched() {
        // Must run before getPuzzle.
        SequencePuzzles.loadPuzzles();
        // Works on a copy, so the puzzle as loaded can be checked afterwards.
        SequenceBoard board = SequencePuzzles.getPuzzle(0).copy();
        // Puzzle 0 is 1 _ 3 _ 5, so 3 fails in gap 1, and slot 2 fails because it is not open.
        assertFalse(board.matchAndClear(3, 1));
        assertFalse(board.matchAndClear(3, 2));
        assertTrue(board.matchAndClear(2, 1));
        // Once filled, the gap refuses even its own number.
        assertFalse(board.matchAndClear(2, 1));
        board.clearCard(6);
        assertTrue(SequencePuzzles.getPuzzle(0).isOpen(1));
        // The loaded puzzle still holds the 2 card that the copy cleared.
        assertEquals(2, SequencePuzzles.getPuzzle(0).cardAt(6));
        assertFalse(board.isComplete());
        // Filling slot 3 with 4 closes the last gap.
        assertTrue(board.matchAndClear(4, 3));
        assertTrue(board.isComplete());
    }
}
