package com.nortanor.kindergarten.math.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * What the tests do with a finger and see on the screen: touches go to the window's root view in
 * screen coordinates, as the device sends them.
 */
final class Screen {

    /**
     * Robolectric's media player plays only the sources it is told of: every clip is a short one.
     * The shared sound manager outlives a test, so its sound pool forgets what it played.
     */
    static void prepare() {
        // Every data source reports a 100 ms duration and no preparation delay, so playback
        // finishes within a short idle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Before any activity has made the shared sound manager, there is no pool to clear.
        if (SoundManager.getInstance() != null) {
            sounds().clearPlayed();
        }
    }

    /**
     * One finger from (fromX, fromY) in one view to (toX, toY) in another, in view coordinates.
     */
    static void drag(View from, int fromX, int fromY, View to, int toX, int toY) {
        int[] a = new int[2];
        int[] b = new int[2];
        from.getLocationOnScreen(a);
        to.getLocationOnScreen(b);
        // Adds each view's screen offset, because the root view takes screen coordinates.
        stroke(from.getRootView(), a[0] + fromX, a[1] + fromY, b[0] + toX, b[1] + toY);
    }

    /**
     * One finger through the given screen points: x0, y0, x1, y1, ...
     */
    static void stroke(View root, float... points) {
        // Every event carries this down time, which makes them one gesture.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            // The first point goes down, the last goes up, and those between move. With a single
            // point only ACTION_DOWN is sent and the gesture never ends.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            if (action == MotionEvent.ACTION_UP) {
                // A move to the final point before the up, so handlers that read only moves also
                // see where the finger ended.
                send(root, down, MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
            }
            send(root, down, action, points[i], points[i + 1]);
        }
        idle(0);
    }

    private static void send(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        // Each event advances the clock 10 ms, so event times differ and work they post runs in
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The face image of the latest toast, or 0 when none was shown.
     */
    static int face() {
        if (ShadowToast.getLatestToast() == null) {
            return 0;
        }
        // Expects the toast's custom view to be a LinearLayout whose first child is the face
        // ImageView.
        LinearLayout layout = (LinearLayout) ShadowToast.getLatestToast().getView();
        return shadowOf(((ImageView) layout.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The sound pool of the shared sound manager, to see which of yeah and tryagain played.
     */
    static ShadowSoundPool sounds() {
        // Reads the private field "soundPool" by name, so renaming that field breaks every sound
        // check.
        return shadowOf((android.media.SoundPool) ReflectionHelpers.getField(SoundManager.getInstance(), "soundPool"));
    }
}
