/*
 * Runnable posted by ClipPlayer's handler; each run moves the sequencer to its next clip on the
 * shared static player.
 */
package com.nortanor.kindergarten.math.free;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.nortanor.kindergarten.math.free.model.SoundClip;

public final class ClipPlayer {

    /**
     * Static, so every ClipPlayer and ClipAdvanceTask works on the same MediaPlayer; starting a
     * sequence on one instance resets audio started by another.
     */
    static MediaPlayer player = new MediaPlayer();

    /**
     * -1 means idle; 0 to clips.length-1 is the clip now playing; clips.length means the sequence
     * has run out.
     */
    int index = -1;
    Context context;

    SoundClip[] clips;

    /**
     * A single Runnable is reused for every post, so handler.removeCallbacks in stop can find and
     * cancel whichever delay is pending.
     */
    Runnable advanceTask = new ClipAdvanceTask(this);
    /**
     * The no-argument constructor binds the handler to the Looper of the thread that builds this
     * ClipPlayer, so that thread needs a Looper and the advances run on it.
     */
    Handler handler = new Handler();

    public ClipPlayer(Context context) {
        this.context = context;
    }

    // Starts the clip and schedules the next one after this clip's known duration.
    private void scheduleClip(MediaPlayer player, int i) {
        // An index at or past the end does nothing, so the last advance neither posts nor starts;
        // the delay is posted before start(), and adding a new sound resource needs a new case
        // here.
        if(i < clips.length) {
            SoundClip clip = clips[i];
            switch(clip.resId) {
                case R.raw.ballsinthebox:
                    handler.postDelayed(advanceTask, 2350);
                    break;
                case R.raw.fish:
                    handler.postDelayed(advanceTask, 2350);
                    break;
                case R.raw.six:
                    handler.postDelayed(advanceTask, 1040);
                    break;
                case R.raw.five:
                    handler.postDelayed(advanceTask, 670);
                    break;
                case R.raw.four:
                    handler.postDelayed(advanceTask, 660);
                    break;
                case R.raw.thirteen:
                    handler.postDelayed(advanceTask, 1033);
                    break;
                case R.raw.countdone:
                    handler.postDelayed(advanceTask, 1020);
                    break;
                case R.raw.nine:
                    handler.postDelayed(advanceTask, 880);
                    break;
                case R.raw.eight:
                    handler.postDelayed(advanceTask, 675);
                    break;
                case R.raw.seven:
                    handler.postDelayed(advanceTask, 893);
                    break;
                case R.raw.minus:
                    handler.postDelayed(advanceTask, 1091);
                    break;
                case R.raw.move:
                    handler.postDelayed(advanceTask, 750);
                    break;
                case R.raw.subafter:
                    handler.postDelayed(advanceTask, 4207);
                    break;
                case R.raw.fourteen:
                    handler.postDelayed(advanceTask, 975);
                    break;
                case R.raw.forty:
                    handler.postDelayed(advanceTask, 880);
                    break;
                case R.raw.remove:
                    handler.postDelayed(advanceTask, 2520);
                    break;
                case R.raw.twelve:
                    handler.postDelayed(advanceTask, 824);
                    break;
                case R.raw.countafter:
                    handler.postDelayed(advanceTask, 4550);
                    break;
                case R.raw.sixty:
                    handler.postDelayed(advanceTask, 1040);
                    break;
                case R.raw.put:
                    handler.postDelayed(advanceTask, 365);
                    break;
                case R.raw.nineteen:
                    handler.postDelayed(advanceTask, 1180);
                    break;
                case R.raw.seventy:
                    handler.postDelayed(advanceTask, 1075);
                    break;
                case R.raw.eighteen:
                    handler.postDelayed(advanceTask, 1215);
                    break;
                case R.raw.three:
                    handler.postDelayed(advanceTask, 680);
                    break;
                case R.raw.count:
                    handler.postDelayed(advanceTask, 3410);
                    break;
                case R.raw.pressthenumber:
                    handler.postDelayed(advanceTask, 1236);
                    break;
                case R.raw.ten:
                    handler.postDelayed(advanceTask, 790);
                    break;
                case R.raw.seventeen:
                    handler.postDelayed(advanceTask, 1126);
                    break;
                case R.raw.one:
                    handler.postDelayed(advanceTask, 800);
                    break;
                case R.raw.ninety:
                    handler.postDelayed(advanceTask, 935);
                    break;
                case R.raw.seq:
                    handler.postDelayed(advanceTask, 3517);
                    break;
                case R.raw.eighty:
                    handler.postDelayed(advanceTask, 900);
                    break;
                case R.raw.follow:
                    handler.postDelayed(advanceTask, 1590);
                    break;
                case R.raw.move10and1:
                    handler.postDelayed(advanceTask, 5665);
                    break;
                case R.raw.fifteen:
                    handler.postDelayed(advanceTask, 1032);
                    break;
                case R.raw.answer:
                    handler.postDelayed(advanceTask, 1460);
                    break;
                case R.raw.zero:
                    handler.postDelayed(advanceTask, 1078);
                    break;
                case R.raw.twenty:
                    handler.postDelayed(advanceTask, 950);
                    break;
                case R.raw.sixteen:
                    handler.postDelayed(advanceTask, 986);
                    break;
                case R.raw.eleven:
                    handler.postDelayed(advanceTask, 920);
                    break;
                case R.raw.plus:
                    handler.postDelayed(advanceTask, 825);
                    break;
                case R.raw.two:
                    handler.postDelayed(advanceTask, 690);
                    break;
                case R.raw.fifty:
                    handler.postDelayed(advanceTask, 915);
                    break;
                case R.raw.thirty:
                    handler.postDelayed(advanceTask, 1050);
                    break;
                // A resId with no case throws before start(), so nothing plays without a follow-up
                // post.
                default:
                    throw new RuntimeException("No sound duration for:" + clip.resId);
            }

            // Started right after the post, so the next advance is timed from about when playback
            // begins; no MediaPlayer completion callback drives the chain.
            player.start();
        }
    }

    private void prepareClip(MediaPlayer player, int i) {
        try {
            if(i < clips.length) {
                // reset() returns the shared player to its Idle state, which MediaPlayer requires
                // before setDataSource can be called again.
                player.reset();
                // Raw resources are opened as a descriptor into the package file; the start offset
                // and length bound the clip inside it.
                AssetFileDescriptor afd = context.getResources().openRawResourceFd(clips[i].resId);
                player.setDataSource(
                        afd.getFileDescriptor(),
                        afd.getStartOffset(),
                        afd.getLength());
                // prepare() is synchronous, so the clip is ready when scheduleClip calls start();
                // the descriptor is closed only after the player has been set up from it.
                player.prepare();
                afd.close();
            }else {
                // Past the end there is no clip to load, so the player is only put back to Idle.
                player.reset();
            }
        }catch (Exception e) {
            Log.e("Media Player", "Media player exception", e);
        }
    }

    public final void stop() {
        // The null and isPlaying checks mean stop() is only called on a player that is running.
        if(player != null && player.isPlaying()) {
            player.stop();
        }

        // Cancels the pending advance, so no further clip starts after stop.
        handler.removeCallbacks(advanceTask);

        // -1 also makes any later advance call return at once, because advance requires index >=
        // 0.
        index = -1;
    }

    public final void advance(MediaPlayer player) {
        // Example with 3 clips: calls at index 0 and 1 move to clips 1 and 2; at index 2 it moves
        // to 3, where prepareClip resets and scheduleClip does nothing; at index 3 the guard fails
        // and nothing more is posted.
        if(index >= 0 && index < clips.length) {
            index++;
            prepareClip(player, index);
            scheduleClip(player, index);
        }
    }

    /**
     * Replaces the clip list and starts again from clip 0; an advanceTask already posted is not
     * removed here, only stop removes it.
     */
    public final void playClips(SoundClip[] clips) {
        this.clips = clips;
        index = 0;
        prepareClip(player, 0);
        scheduleClip(player, 0);
    }
}
