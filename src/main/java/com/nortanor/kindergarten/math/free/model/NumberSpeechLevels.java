/*
 * Five numbers to be read aloud, with a builder that turns a number into spoken-word clips between
 * fixed prompts.
 */
package com.nortanor.kindergarten.math.free.model;

import com.nortanor.kindergarten.math.free.R;
import com.nortanor.kindergarten.math.free.util.NumberResources;

import java.util.ArrayList;
import java.util.List;

public final class NumberSpeechLevels {

    public static List numbers = new ArrayList();
    static {
        numbers.add(new NumberItem(5));
        numbers.add(new NumberItem(15));
        numbers.add(new NumberItem(19));
        numbers.add(new NumberItem(20));
        numbers.add(new NumberItem(44));
    }

    public static int count() {
        return 5;
    }

    public static NumberItem getNumber(int i) {
        return (NumberItem) numbers.get(i);
    }

    private static void addNumberClips(int number, List clips) {
        // Up to 20 each number has its own word resource; above that it is split into tens and
        // units, e.g. 44 gives t = 4, u = 4 and clips for 40 then 4.
        if(number <= 20) {
            int word = NumberResources.getNumberRaw(number);
            clips.add(new SoundClip(word));
        }else {
            int t = number / 10;
            int u = number % 10;

            int word = NumberResources.getNumberRaw(t * 10);
            clips.add(new SoundClip(word));

            // A zero unit adds no clip, so 30 is spoken as one word.
            if(u > 0) {
                word = NumberResources.getNumberRaw(u);
                clips.add(new SoundClip(word));
            }
        }
    }

    /**
     * For 44 the result is move10and1, 40, 4, pressthenumber, 40, 4, countdone, seven clips; for 5
     * it is five clips.
     */
    public static SoundClip[] buildClips(int numberIndex) {

        NumberItem number = NumberSpeechLevels.getNumber(numberIndex);
        int value = number.value;

        List clipList = new ArrayList();
        clipList.add(new SoundClip(R.raw.move10and1));

        addNumberClips(value, clipList);

        clipList.add(new SoundClip(R.raw.pressthenumber));

        addNumberClips(value, clipList);

        clipList.add(new SoundClip(R.raw.countdone));

        // The list is raw, so the typed array argument gives the SoundClip[] result its element
        // type.
        return (SoundClip[]) clipList.toArray(new SoundClip[clipList.size()]);
    }

}
