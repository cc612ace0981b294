/*
 * Fixed table of ten addition problems built when the class loads, with a lookup by index and a
 * builder for the spoken instructions of each problem. Each AdditionEquation checks itself, so a
 * bad entry throws during class initialisation.
 */
package com.nortanor.kindergarten.math.free.model;

import com.nortanor.kindergarten.math.free.R;
import com.nortanor.kindergarten.math.free.util.NumberResources;

import java.util.ArrayList;
import java.util.List;

public final class AdditionLevels {

    public static List equations = new ArrayList();
    static {
        equations.add(new AdditionEquation(2, 2, 4, 3, 4, 5, 6));
        equations.add(new AdditionEquation(5, 3, 8, 10, 9, 8, 7));
        equations.add(new AdditionEquation(4, 9, 13, 12, 13, 14, 15));
        equations.add(new AdditionEquation(7, 5, 12, 12, 13, 14, 15));
        equations.add(new AdditionEquation(9, 10, 19, 9, 10, 18, 19));
        equations.add(new AdditionEquation(4, 12, 16, 15, 16, 17, 18));
        equations.add(new AdditionEquation(11, 7, 18, 15, 16, 17, 18));
        equations.add(new AdditionEquation(16, 3, 19, 19, 18, 17, 16));
        equations.add(new AdditionEquation(3, 13, 16, 19, 18, 17, 16));
        equations.add(new AdditionEquation(8, 5, 13, 13, 11, 10, 12));
    }

    /**
     * Matches the ten entries added in the static block; both must change together.
     */
    public static int count() {
        return 10;
    }

    public static AdditionEquation getEquation(int i) {
        // The raw List needs a cast; an index outside 0 to 9 throws IndexOutOfBoundsException.
        return (AdditionEquation) equations.get(i);
    }

    /**
     * Nine clips: the put prompt, first operand, ballsinthebox prompt, second operand, countafter
     * prompt, then first operand, plus, second operand and the answer prompt. For equation 0, 2 +
     * 2, both operand slots hold the same number resource.
     */
    public static SoundClip[] buildClips(int equationIndex) {
        SoundClip[] clips = SoundClip.createClips(9);
        clips[0].resId = R.raw.put;
        clips[1].resId = AdditionLevels.firstOperandSound(equationIndex);
        clips[2].resId = R.raw.ballsinthebox;
        clips[3].resId = AdditionLevels.secondOperandSound(equationIndex);
        clips[4].resId = R.raw.countafter;
        clips[5].resId = AdditionLevels.firstOperandSound(equationIndex);
        clips[6].resId = R.raw.plus;
        clips[7].resId = AdditionLevels.secondOperandSound(equationIndex);
        clips[8].resId = R.raw.answer;
        return clips;
    }

    /**
     * Turns the operand value into its spoken-number resource through NumberResources.
     */
    private static int firstOperandSound(int equationIndex) {
        return NumberResources.getNumberRaw(getEquation(equationIndex).operands[0]);
    }

    private static int secondOperandSound(int equationIndex) {
        return NumberResources.getNumberRaw(getEquation(equationIndex).operands[1]);
    }
}
