/*
 * Holds one raw sound resource id; createClips returns that many fresh clips whose resId is 0
 * until set.
 */
package com.nortanor.kindergarten.math.free.model;

public final class SoundClip {

    public int resId;

    public SoundClip() {}

    public SoundClip(int resId) {
        this.resId = resId;
    }

    public static SoundClip[] createClips(int size) {
        SoundClip[] clips = new SoundClip[size];
        for(int i = 0; i < size; i++) {
            clips[i] = new SoundClip();
        }
        return clips;
    }

}
