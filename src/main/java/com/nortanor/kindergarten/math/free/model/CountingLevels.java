/*
 * Five counting targets with a lookup by index and a six-clip spoken instruction for each target.
 */
package com.nortanor.kindergarten.math.free.model;

import com.nortanor.kindergarten.math.free.R;
import com.nortanor.kindergarten.math.free.util.NumberResources;

import java.util.ArrayList;
import java.util.List;

public final class CountingLevels {

    public static List items = new ArrayList();
    static {
        items.add(new NumberItem(5));
        items.add(new NumberItem(11));
        items.add(new NumberItem(8));
        items.add(new NumberItem(16));
        items.add(new NumberItem(19));
    }

    /**
     * Matches the five items added in the static block.
     */
    public static int count() {
        return 5;
    }

    public static NumberItem getItem(int i) {
        return (NumberItem) items.get(i);
    }

    public static SoundClip[] buildClips(int i) {
        SoundClip[] clips = SoundClip.createClips(6);
        clips[0].resId = R.raw.move;
        clips[1].resId = NumberResources.getNumberRaw(getItem(i).value);
        clips[2].resId = R.raw.count;
        clips[3].resId = R.raw.pressthenumber;
        // Reuses the number resource from clips[1], so the target is spoken twice, e.g. 11 for
        // item 1.
        clips[4].resId = clips[1].resId;
        clips[5].resId = R.raw.countdone;
        return clips;
    }
}
