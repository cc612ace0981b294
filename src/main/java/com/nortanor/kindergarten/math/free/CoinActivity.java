package com.nortanor.kindergarten.math.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.nortanor.kindergarten.math.free.drag.DragController;
import com.nortanor.kindergarten.math.free.drag.DragLayer;
import com.nortanor.kindergarten.math.free.drag.DragSource;
import com.nortanor.kindergarten.math.free.model.NumberItem;
import com.nortanor.kindergarten.math.free.model.NumberSpeechLevels;
import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.FeedbackToasts;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;
import com.nortanor.kindergarten.math.free.view.CoinImageCell;
import com.nortanor.kindergarten.math.free.view.NumberButton;

/**
 * Tens-and-ones exercise: balls are dragged from one cell into a bucket cell until the bucket
 * holds the problem's number. Progress is kept in the coin score. This class handles its own drag
 * setup instead of extending DragActivity.
 */
public class CoinActivity extends Activity implements View.OnTouchListener {

    /**
     * Milliseconds between a correct answer and loading the next problem.
     */
    static int postDelay = 3000;
    /**
     * The coin image cell representing the bucket, the drop target.
     */
    protected CoinImageCell bucketCell;
    /**
     * The coin image cell representing the balls, the drag source.
     */
    protected CoinImageCell ballsCell;
    /**
     * The number associated with this problem.
     */
    protected NumberItem problem;
    NumberButton numberButton;
    ViewFlipper detailsFlipper;
    DragLayer dragLayer;
    /**
     * Index into NumberSpeechLevels; it equals the saved coin score.
     */
    int problemIndex;
    ClipPlayer soundPlayer;
    /**
     * Runs the next problem after a correct answer; onPause removes it while it is pending, and
     * onResume's refreshProblem loads that problem from the saved score.
     */
    Handler handler = new Handler();
    private DragController dragController;


    //called when activity is starting
    // Initialization code is here.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coins);

        // Sets up the shared sound manager before checkAnswer calls SoundManager.getInstance().
        SoundManager.init(getApplicationContext());

        numberButton = (NumberButton) findViewById(R.id.number);
        numberButton.setOnClickListener(new CoinNextClickListener(this));

        soundPlayer = new ClipPlayer(this);

        detailsFlipper = (ViewFlipper) findViewById(R.id.details);

        bucketCell = (CoinImageCell) findViewById(R.id.bucket);
        ballsCell = (CoinImageCell) findViewById(R.id.balls);


        // The saved coin score is the number of problems solved, so it is also the index of the
        // next one.
        problemIndex = ScorePreferences.getCoinScore(getBaseContext());

        // When every problem is solved the activity finishes before touch and drag are wired up.
        // dragController then stays null, and a touch would fail in onTouch.
        if (problemIndex == NumberSpeechLevels.count()) {
            finish();
        } else {
            // Replaces the ClipPlayer created a few lines above, so only this second instance is
            // used from here on.
            soundPlayer = new ClipPlayer(this);
            setTitle("Separate into tens and ones");
            bucketCell.setOnTouchListener(this);
            ballsCell.setOnTouchListener(this);
            problem = NumberSpeechLevels.getNumber(problemIndex);
            problem.selected = false;

            dragController = new DragController(this);
            dragLayer = (DragLayer) findViewById(R.id.drag_layer);
            dragLayer.setDragController(dragController);
            // The balls cell is the only drag source and the bucket the only drop target, so balls
            // can only move from the balls cell into the bucket.
            dragLayer.addDragSource(ballsCell);
            dragLayer.addDropTarget(bucketCell);
            // The controller and layer hold references to each other; both links are needed for a
            // drag to start and to be delivered.
            dragController.setDragLayer(dragLayer);
        }
    }

    /**
     * clear existing coins and reset the problem
     */
    final void refreshProblem() {
        // Reads the progress again, so a correct answer saved in checkAnswer moves this on to the
        // next problem.
        problemIndex = ScorePreferences.getCoinScore(getBaseContext());

        if (!isFinishing()) {
            // A score equal to the level count means every problem is done, so the activity closes
            // rather than reading past the end of the list.
            if (problemIndex == NumberSpeechLevels.count()) {
                finish();
            } else {
                soundPlayer.playClips(NumberSpeechLevels.buildClips(problemIndex));
                setTitle("Tens and ones for " + NumberSpeechLevels.getNumber(problemIndex).value);
                // Clears the flag checkAnswer uses to ignore repeat taps, so this problem can be
                // answered again.
                NumberSpeechLevels.getNumber(problemIndex).selected = false;
                numberButton.setNumber(NumberSpeechLevels.getNumber(problemIndex).value);

                // Both cells go back to their starting contents, so balls left over from the last
                // attempt do not count.
                bucketCell.reset();
                ballsCell.reset();
            }
        }
    }

    /**
     * Compares the bucket's total with the problem's number; on success saves progress
     * and moves on after a delay, otherwise resets both cells.
     */
    static void checkAnswer(CoinActivity activity) {
        NumberItem item = NumberSpeechLevels.getNumber(activity.problemIndex);
        // After a correct answer, taps during the delay are ignored, so the score advances only
        // once.
        if (!item.selected) {
            // The answer is correct only when the bucket's total exactly equals the number; too
            // many balls counts as wrong, just like too few.
            if (item.value == activity.bucketCell.getTotal()) {
                activity.soundPlayer.stop();
                SoundManager.getInstance().playYeah();
                FeedbackToasts.happyToast(activity).show();
                // Saved as an "ExerciseType.coins" score, which getCoinScore is expected to read
                // back in refreshProblem.
                ScorePreferences.saveScore(activity.problemIndex + 1, activity.getBaseContext(), ExerciseType.coins);
                item.selected = true;
                activity.handler.postDelayed(new CoinNextRunnable(activity), postDelay);
            } else {
                activity.bucketCell.reset();
                activity.ballsCell.reset();
                FeedbackToasts.sadToast(activity).show();
                activity.soundPlayer.stop();
                SoundManager.getInstance().playTryAgain();
            }
        }
    }

    /**
     * Loads the next problem and slides it in.
     */
    static void showNextProblem(CoinActivity activity) {
        activity.numberButton.playSoundEffect(SoundEffectConstants.CLICK);
        // Must run before the isFinishing check, because the last problem makes refreshProblem
        // call finish().
        activity.refreshProblem();
        if (!activity.isFinishing()) {
            activity.bucketCell.reset();
            activity.ballsCell.reset();
            activity.dragLayer.postInvalidate();
            activity.detailsFlipper.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_in));
            activity.detailsFlipper.showNext();
        }
    }

    /**
     * Initialize the contents of the Activity's standard options menu. You should
     * place your menu items in to menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.problem, menu);
        return true;
    }


    /**
     * This hook is called whenever an item in your options is selected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {

            case R.id.help:
                AlertDialog helpAlertDialog = new AlertDialog.Builder(this).create();
                helpAlertDialog.setTitle("How to play");
                // Uses the current problemIndex, so the help text names the number on screen.
                helpAlertDialog.setMessage("Move " + NumberSpeechLevels.getNumber(problemIndex).value + " balls into to the box using your finger."
                );
                helpAlertDialog.setButton("OK", new CoinDialogDismissListener(this));
                helpAlertDialog.show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        soundPlayer.stop();
    }

    /**
     * Called after onCreate(Bundle) – or after onRestart() when the activity had been stopped, but is
     * now again being displayed to the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshProblem();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the initial press starts a drag; moves and releases fall through and return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only the balls cell and the bucket cell get this listener, and both are assumed to
            // be DragSources.
            DragSource vSrc = (DragSource) v;
            // Uses screen coordinates, so the hit test does not depend on where the view sits in
            // its parent.
            int rawX = Math.round(event.getRawX());
            int rawY = Math.round(event.getRawY());
            if (vSrc.canStartDrag(rawX, rawY)) {
                // Single-finger touches only; multi-touch presses start no drag.
                if (event.getPointerCount() == 1) {
                    // The view is passed as both the source and the drag info.
                    dragController.startDrag(v, vSrc, vSrc, DragController.DRAG_ACTION_MOVE, rawX, rawY);
                    return true;
                }
            }
        }
        return false;
    }
}
