/*
 * Process-wide holder of a SoundPool with two preloaded short effects, played at the current
 * music-stream volume. init must run before getInstance, which returns null until then; later init
 * calls keep the first instance and its context.
 */
package com.nortanor.kindergarten.math.free;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public final class SoundManager {

    private static SoundManager instance;

    private SoundPool soundPool;

    private int yeahSoundId;
    private int tryAgainSoundId;

    private AudioManager audioManager;

    private SoundManager() {

    }

    public static SoundManager getInstance() {
        return instance;
    }

    private void playSound(int sound) {
        if(audioManager != null) {
            // The music stream level as a fraction, e.g. 6 of 15 gives 0.4, used for both
            // channels.
            float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) /
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // Priority 1, loop 0 plays once, rate 1 is normal speed.
            soundPool.play(sound, volume, volume, 1, 0, 1);
        }
    }

    public static void init(Context context) {
        if(instance == null) {
            instance = new SoundManager();
            // At most 2 effects can sound at the same time.
            instance.soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

            instance.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            // load is asynchronous, so a play before loading finishes can be silent.
            instance.yeahSoundId = instance.soundPool.load(context, R.raw.yeah, 1);
            instance.tryAgainSoundId = instance.soundPool.load(context, R.raw.tryagain, 1);
        }
    }

    public final void playYeah() {
        playSound(yeahSoundId);
    }

    public final void playTryAgain() {
        playSound(tryAgainSoundId);
    }
}
