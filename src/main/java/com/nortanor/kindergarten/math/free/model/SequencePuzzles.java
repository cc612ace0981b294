/*
 * Five fixed sequence boards in a shared list, filled by loadPuzzles on its first call only.
 * getPuzzle throws until loadPuzzles has run.
 */
package com.nortanor.kindergarten.math.free.model;

import com.nortanor.kindergarten.math.free.R;

import java.util.ArrayList;
import java.util.List;

public final class SequencePuzzles {

    public static List puzzles = new ArrayList();

    public static SequenceBoard getPuzzle(int i) {
        return (SequenceBoard) puzzles.get(i);
    }

    public static void loadPuzzles() {

        if(puzzles.size() == 0) {
            // Ascending runs come first, then descending ones that reuse the same open values and
            // cards, e.g. 5,4,3,2,1 with 2 and 4 open.
            puzzles.add(new SequenceBoard(1, 2, 3, 4, 5, 2, 4, 11, 4, 20));
            puzzles.add(new SequenceBoard(9, 10, 11, 12, 13, 11, 12, 11, 4, 12));
            puzzles.add(new SequenceBoard(3, 4, 5, 6, 7, 5, 6, 6, 5, 10));
            puzzles.add(new SequenceBoard(5, 4, 3, 2, 1, 2, 4, 11, 4, 20));
            puzzles.add(new SequenceBoard(13, 12, 11, 10, 9, 11, 12, 11, 4, 12));
        }

    }

    public static int count() {
        return 5;
    }

    /**
     * The one prompt clip is the same for every puzzle.
     */
    public static SoundClip[] buildClips() {
        SoundClip[] clips = SoundClip.createClips(1);
        clips[0].resId = R.raw.seq;
        return clips;
    }

}
