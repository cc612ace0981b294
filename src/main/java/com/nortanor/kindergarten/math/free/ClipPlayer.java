package com.nortanor.kindergarten.math.free;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.nortanor.kindergarten.math.free.model.SoundClip;

public final class ClipPlayer {

    /**
     * This player is static, so every ClipPlayer shares it, and so does ClipAdvanceTask.
     */
    static MediaPlayer player = new MediaPlayer();

    /**
     * -1 means idle. advance() ignores calls while idle.
     */
    int index = -1;
    Context context;

    SoundClip[] clips;

    /**
     * This one task instance is posted for every clip, so stop() can remove whatever advance is
     * pending.
     */
    Runnable advanceTask = new ClipAdvanceTask(this);
    Handler handler = new Handler();

    public ClipPlayer(Context context) {
        this.context = context;
    }

    // Starts the clip and schedules the next one after this clip's known duration.
    private void scheduleClip(MediaPlayer player, int i) {
        // An index past the end schedules nothing, which is how a sequence ends.
        if(i < clips.length) {
            Handler handler = this.handler;
            Runnable task = advanceTask;
            SoundClip clip = clips[i];
            // Durations are fixed per resource, in milliseconds. Every resource used in a clip
            // list needs a case here, or the default throws.
            switch(clip.resId) {
                case R.raw.ballsinthebox:
                    handler.postDelayed(task, 2350);
                    break;
                case R.raw.fish:
                    handler.postDelayed(task, 2350);
                    break;
                case R.raw.six:
                    handler.postDelayed(task, 1040);
                    break;
                case R.raw.five:
                    handler.postDelayed(task, 670);
                    break;
                case R.raw.four:
                    handler.postDelayed(task, 660);
                    break;
                case R.raw.thirteen:
                    handler.postDelayed(task, 1033);
                    break;
                case R.raw.countdone:
                    handler.postDelayed(task, 1020);
                    break;
                case R.raw.nine:
                    handler.postDelayed(task, 880);
                    break;
                case R.raw.eight:
                    handler.postDelayed(task, 675);
                    break;
                case R.raw.seven:
                    handler.postDelayed(task, 893);
                    break;
                case R.raw.minus:
                    handler.postDelayed(task, 1091);
                    break;
                case R.raw.move:
                    handler.postDelayed(task, 750);
                    break;
                case R.raw.subafter:
                    handler.postDelayed(task, 4207);
                    break;
                case R.raw.fourteen:
                    handler.postDelayed(task, 975);
                    break;
                case R.raw.forty:
                    handler.postDelayed(task, 880);
                    break;
                case R.raw.remove:
                    handler.postDelayed(task, 2520);
                    break;
                case R.raw.twelve:
                    handler.postDelayed(task, 824);
                    break;
                case R.raw.countafter:
                    handler.postDelayed(task, 4550);
                    break;
                case R.raw.sixty:
                    handler.postDelayed(task, 1040);
                    break;
                case R.raw.put:
                    handler.postDelayed(task, 365);
                    break;
                case R.raw.nineteen:
                    handler.postDelayed(task, 1180);
                    break;
                case R.raw.seventy:
                    handler.postDelayed(task, 1075);
                    break;
                case R.raw.eighteen:
                    handler.postDelayed(task, 1215);
                    break;
                case R.raw.three:
                    handler.postDelayed(task, 680);
                    break;
                case R.raw.count:
                    handler.postDelayed(task, 3410);
                    break;
                case R.raw.pressthenumber:
                    handler.postDelayed(task, 1236);
                    break;
                case R.raw.ten:
                    handler.postDelayed(task, 790);
                    break;
                case R.raw.seventeen:
                    handler.postDelayed(task, 1126);
                    break;
                case R.raw.one:
                    handler.postDelayed(task, 800);
                    break;
                case R.raw.ninety:
                    handler.postDelayed(task, 935);
                    break;
                case R.raw.seq:
                    handler.postDelayed(task, 3517);
                    break;
                case R.raw.eighty:
                    handler.postDelayed(task, 900);
                    break;
                case R.raw.follow:
                    handler.postDelayed(task, 1590);
                    break;
                case R.raw.move10and1:
                    handler.postDelayed(task, 5665);
                    break;
                case R.raw.fifteen:
                    handler.postDelayed(task, 1032);
                    break;
                case R.raw.answer:
                    handler.postDelayed(task, 1460);
                    break;
                case R.raw.zero:
                    handler.postDelayed(task, 1078);
                    break;
                case R.raw.twenty:
                    handler.postDelayed(task, 950);
                    break;
                case R.raw.sixteen:
                    handler.postDelayed(task, 986);
                    break;
                case R.raw.eleven:
                    handler.postDelayed(task, 920);
                    break;
                case R.raw.plus:
                    handler.postDelayed(task, 825);
                    break;
                case R.raw.two:
                    handler.postDelayed(task, 690);
                    break;
                case R.raw.fifty:
                    handler.postDelayed(task, 915);
                    break;
                case R.raw.thirty:
                    handler.postDelayed(task, 1050);
                    break;
                default:
                    throw new RuntimeException("No sound duration for:" + clip.resId);
            }

            // The advance is posted before start(), so the delay counts from roughly the same
            // moment playback begins.
            player.start();
        }
    }

    /**
     * Loads clip i synchronously. Past the end it only resets the player, so the last clip's
     * source is dropped.
     */
    private void prepareClip(MediaPlayer player, int i) {
        try {
            if(i < clips.length) {
                // reset() is needed before setDataSource, because the player may still hold the
                // previous clip.
                player.reset();
                AssetFileDescriptor afd = context.getResources().openRawResourceFd(clips[i].resId);
                player.setDataSource(
                        afd.getFileDescriptor(),
                        afd.getStartOffset(),
                        afd.getLength());
                player.prepare();
                afd.close();
            }else {
                player.reset();
            }
        }catch (Exception e) {
            Log.e("Media Player", "Media player exception", e);
        }
    }

    public final void stop() {
        if(player != null && player.isPlaying()) {
            player.stop();
        }

        // Removes the pending advance so a stopped sequence does not resume.
        handler.removeCallbacks(advanceTask);

        // With index at -1, an advance that fires late does nothing.
        index = -1;
    }

    public final void advance(MediaPlayer player) {
        // From the last index this steps to clips.length. prepareClip then resets the player and
        // scheduleClip does nothing, which ends the run.
        if(index >= 0 && index < clips.length) {
            index++;
            prepareClip(player, index);
            scheduleClip(player, index);
        }
    }

    /**
     * Replaces the current sequence and starts from clip 0. An empty array only resets the player.
     */
    public final void playClips(SoundClip[] clips) {
        this.clips = clips;
        index = 0;
        prepareClip(player, 0);
        scheduleClip(player, 0);
    }
}
