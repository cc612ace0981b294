/*
 * Plays the clip list of every problem through one ClipPlayer and checks that the player reaches
 * the end of each list. The lists cover ten addition and ten subtraction problems, five each of
 * counting, maze and number speech, and one sequence puzzle. Each list gets 30 seconds of
 * scheduler time.
 */
package com.nortanor.kindergarten.math.free;

import static org.junit.Assert.assertEquals;

import com.nortanor.kindergarten.math.free.model.AdditionLevels;
import com.nortanor.kindergarten.math.free.model.CountingLevels;
import com.nortanor.kindergarten.math.free.model.MazeLevels;
import com.nortanor.kindergarten.math.free.model.NumberSpeechLevels;
import com.nortanor.kindergarten.math.free.model.SequencePuzzles;
import com.nortanor.kindergarten.math.free.model.SoundClip;
import com.nortanor.kindergarten.math.free.model.SubtractionLevels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClipPlayerTest {

    @Test
    public void everyProblemSpeaksToTheEnd() {
        Screen.prepare();
        // Called before any maze clips are built; the levels it returns are not kept.
        MazeLevels.getLevels();
        List<SoundClip[]> problems = new ArrayList<SoundClip[]>();
        for (int i = 0; i < 10; i++) {
            problems.add(AdditionLevels.buildClips(i));
            problems.add(SubtractionLevels.buildClips(i));
        }
        for (int i = 0; i < 5; i++) {
            problems.add(CountingLevels.buildClips(i));
            problems.add(MazeLevels.buildClips(i));
            problems.add(NumberSpeechLevels.buildClips(i));
        }
        problems.add(SequencePuzzles.buildClips());
        ClipPlayer player = new ClipPlayer(RuntimeEnvironment.getApplication());
        for (SoundClip[] clips : problems) {
            player.playClips(clips);
            // Advances the scheduler 30000 ms, the time each list is given to finish.
            Screen.idle(30000);
            // After a full list the index equals its length; CountingActivityTest shows -1 once
            // playback is stopped.
            assertEquals(clips.length, player.index);
        }
    }
}
