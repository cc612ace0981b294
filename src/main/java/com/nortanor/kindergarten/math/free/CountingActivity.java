package com.nortanor.kindergarten.math.free;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import com.nortanor.kindergarten.math.free.drag.DragActivity;
import com.nortanor.kindergarten.math.free.model.CountingLevels;
import com.nortanor.kindergarten.math.free.model.NumberItem;
import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.FeedbackToasts;
import com.nortanor.kindergarten.math.free.util.NumberResources;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;

/**
 * Counting exercise: the child drops the shown number of balls into the box, then taps the number.
 * Progress is the saved "counts" score.
 */
public class CountingActivity extends DragActivity {

    /**
     * Milliseconds between a correct answer and loading the next problem.
     */
    static int postDelay = 3000;
    ImageButton numberButton;
    ViewFlipper detailsFlipper;
    /**
     * Index into CountingLevels; it equals the saved counts score.
     */
    int problemIndex;
    ClipPlayer soundPlayer;
    /**
     * Runs the next problem after a correct answer; onPause removes it while it is pending.
     */
    Handler handler = new Handler();


    @Override
    public final int getLayoutId() {
        return R.layout.counting;
    }

    /**
     * Called when the activity is first created. This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on. This method is passed a Bundle object
     * containing the activity's previous state, if that state was captured. Always followed by onStart().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets up the shared sound manager before checkAnswer calls SoundManager.getInstance().
        SoundManager.init(getApplicationContext());

        numberButton = (ImageButton) findViewById(R.id.number);
        // Tapping the number is the "check my answer" action for this exercise.
        numberButton.setOnClickListener(new CountingNextClickListener(this));

        soundPlayer = new ClipPlayer(this);

        detailsFlipper = (ViewFlipper) findViewById(R.id.details);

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
                helpAlertDialog.setMessage("Move " + CountingLevels.getItem(problemIndex).value + " balls into to the box using your finger."
                );
                helpAlertDialog.setButton("OK", new CountingDialogDismissListener(this));
                helpAlertDialog.show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    final void refreshProblem() {

        // The saved score is the number of problems solved, so it is also the index of the next
        // one.
        problemIndex = ScorePreferences.getScore(getBaseContext(), ExerciseType.counts);


        if (!isFinishing()) {
            // A score equal to the level count means every problem is done, so the activity closes
            // rather than reading past the end of the list.
            if (problemIndex == CountingLevels.count()) {
                finish();
            } else {
                soundPlayer.playClips(CountingLevels.buildClips(problemIndex));
                setTitle("Count to " + CountingLevels.getItem(problemIndex).value);
                // Clears the flag checkAnswer uses to ignore repeat taps.
                CountingLevels.getItem(problemIndex).selected = false;
                numberButton.setImageResource(NumberResources.getNumberDrawable(CountingLevels.getItem(problemIndex).value));


            }
        }
    }

    /**
     * Compares the number of balls in the box with the problem's number; on success saves
     * progress and moves on after a delay, otherwise empties the box.
     */
    static void checkAnswer(CountingActivity activity) {
        NumberItem item = CountingLevels.getItem(activity.problemIndex);
        // After a correct answer, taps during the delay are ignored, so the score advances only
        // once.
        if (!item.selected) {
            // The ball count must match exactly. For a target of 5, four or six balls both count
            // as wrong and empty the box.
            if (item.value == activity.box.getCount()) {
                activity.soundPlayer.stop();
                SoundManager.getInstance().playYeah();
                FeedbackToasts.happyToast(activity).show();
                ScorePreferences.saveScore(activity.problemIndex + 1, activity.getBaseContext(), ExerciseType.counts);
                item.selected = true;
                activity.handler.postDelayed(new CountingNextRunnable(activity), postDelay);
            } else {
                activity.box.reset();
                activity.box.postInvalidate();
                FeedbackToasts.sadToast(activity).show();
                activity.soundPlayer.stop();
                SoundManager.getInstance().playTryAgain();
            }
        }
    }

    /**
     * Loads the next problem and slides it in.
     */
    static void showNextProblem(CountingActivity activity) {
        activity.numberButton.playSoundEffect(SoundEffectConstants.CLICK);
        // Must run before the isFinishing check, because the last problem makes refreshProblem
        // call finish().
        activity.refreshProblem();
        if (!activity.isFinishing()) {
            activity.box.reset();
            activity.dragLayer.postInvalidate();
            activity.detailsFlipper.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_in));
            activity.detailsFlipper.showNext();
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
        // A correct answer whose next problem onPause removed leaves its balls in the box, so
        // they are emptied before refreshProblem loads that problem from the saved score.
        if (CountingLevels.getItem(problemIndex).selected) {
            box.reset();
            box.postInvalidate();
        }
        refreshProblem();

    }
}
