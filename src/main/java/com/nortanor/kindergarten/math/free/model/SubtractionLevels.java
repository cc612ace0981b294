/*
 * Fixed table of ten subtraction problems built when the class loads, with a lookup by index and a
 * builder for the spoken instructions of each problem. Each SubtractionEquation checks itself, so
 * a bad entry throws during class initialisation.
 */
package com.nortanor.kindergarten.math.free.model;

import com.nortanor.kindergarten.math.free.R;
import com.nortanor.kindergarten.math.free.util.NumberResources;

import java.util.ArrayList;
import java.util.List;

public final class SubtractionLevels {

    public static List equations = new ArrayList();
    static {
        equations.add(new SubtractionEquation(2, 1, 1, 0, 1, 2, 3));
        equations.add(new SubtractionEquation(5, 3, 2, 0, 1, 2, 3));
        equations.add(new SubtractionEquation(8, 3, 5, 5, 4, 3, 2));
        equations.add(new SubtractionEquation(18, 3, 15, 18, 17, 16, 15));
        equations.add(new SubtractionEquation(10, 10, 0, 0, 1, 2, 3));
        equations.add(new SubtractionEquation(13, 4, 9, 5, 6, 8, 9));
        equations.add(new SubtractionEquation(18, 4, 14, 10, 11, 13, 14));
        equations.add(new SubtractionEquation(8, 2, 6, 9, 8, 6, 5));
        equations.add(new SubtractionEquation(12, 2, 10, 10, 11, 13, 14));
        equations.add(new SubtractionEquation(19, 14, 5, 9, 8, 5, 6));
    }

    /**
     * Matches the ten entries added in the static block; both must change together.
     */
    public static int count() {
        return 10;
    }

    public static SubtractionEquation getEquation(int i) {
        // The raw List needs a cast; an index outside 0 to 9 throws IndexOutOfBoundsException.
        return (SubtractionEquation) equations.get(i);
    }

    /**
     * Nine clips: the put prompt, first operand, remove prompt, second operand, subafter prompt,
     * then first operand, minus, second operand and the answer prompt. For equation 3, 18 - 3, the
     * operand slots hold the resources for 18 and 3.
     */
    public static SoundClip[] buildClips(int equationIndex) {
        SoundClip[] clips = SoundClip.createClips(9);
        clips[0].resId = R.raw.put;
        clips[1].resId = SubtractionLevels.firstOperandSound(equationIndex);
        clips[2].resId = R.raw.remove;
        clips[3].resId = SubtractionLevels.secondOperandSound(equationIndex);
        clips[4].resId = R.raw.subafter;
        clips[5].resId = SubtractionLevels.firstOperandSound(equationIndex);
        clips[6].resId = R.raw.minus;
        clips[7].resId = SubtractionLevels.secondOperandSound(equationIndex);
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
