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
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.nortanor.kindergarten.math.free.drag.DragActivity;
import com.nortanor.kindergarten.math.free.model.AdditionEquation;
import com.nortanor.kindergarten.math.free.model.AdditionLevels;
import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.FeedbackToasts;
import com.nortanor.kindergarten.math.free.util.NumberResources;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;

/**
 * Addition exercise: the child drops balls into the box, then taps one of four numbered buttons.
 * Progress is the saved "adds" score, which doubles as the index of the current problem.
 */
public class AddActivity extends DragActivity {


    /**
     * Milliseconds between a correct answer and loading the next problem, so the success feedback
     * can play first.
     */
    static int postDelay = 3000;
    /**
     * Index into AdditionLevels; it is reloaded from the saved score on every refresh, so it
     * always points at the first unsolved problem.
     */
    int problemIndex;
    ImageButton answerButton1, answerButton2, answerButton3,answerButton4;
    ImageView firstNumberView, secondNumberView;
    ViewFlipper detailsFlipper;
    ClipPlayer soundPlayer;
    /**
     * Runs the next problem after a correct answer; onPause removes it while it is pending.
     */
    Handler handler = new Handler();


    @Override
    public final int getLayoutId() {
        return R.layout.addition;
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

        answerButton1 = (ImageButton) findViewById(R.id.answer1);
        answerButton2 = (ImageButton) findViewById(R.id.answer2);
        answerButton3 = (ImageButton) findViewById(R.id.answer3);
        answerButton4 = (ImageButton) findViewById(R.id.answer4);

        firstNumberView = (ImageView) findViewById(R.id.number1);
        secondNumberView = (ImageView) findViewById(R.id.number2);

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
                // Reads the equation for the problem on screen, so the help text names the same
                // two operands as the title.
                AdditionEquation eq = AdditionLevels.getEquation(problemIndex);
                helpAlertDialog.setMessage("Put " + eq.operands[0] + " balls to the box. \nAdd " + eq.operands[1] + " balls to the box. \nPress the number matching the total balls in the box."
                );
                helpAlertDialog.setButton("OK", new AddDialogDismissListener(this));
                helpAlertDialog.show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    final void refreshProblem() {

        // The saved score is the number of problems solved, so it is also the index of the next
        // one. With 3 solved, problem 3 (the fourth) is shown.
        problemIndex = ScorePreferences.getScore(getBaseContext(), ExerciseType.adds);


        if (!isFinishing()) {
            // A score equal to the level count means every problem is solved and there is nothing
            // left to show, so the activity closes instead of indexing past the end.
            if (problemIndex == AdditionLevels.count()) {
                finish();
            } else {
                soundPlayer.playClips(AdditionLevels.buildClips(problemIndex));
                AdditionEquation eq = AdditionLevels.getEquation(problemIndex);
                setTitle("Add " + eq.operands[0] + " and " + eq.operands[1]);
                // Clears the flag that checkAnswer uses to ignore taps after a correct answer, so
                // the problem can be answered again when it is shown again.
                eq.answered = false;


                firstNumberView.setImageResource(NumberResources.getNumberDrawable(eq.operands[0]));
                secondNumberView.setImageResource(NumberResources.getNumberDrawable(eq.operands[1]));

                answerButton1.setImageResource(NumberResources.getNumberDrawable(eq.choices[0]));
                // Each button gets a new listener bound to this equation, replacing the one from
                // the previous problem.
                answerButton1.setOnClickListener(new AddAnswer1Listener(this, eq));

                answerButton2.setImageResource(NumberResources.getNumberDrawable(eq.choices[1]));
                answerButton2.setOnClickListener(new AddAnswer2Listener(this, eq));

                answerButton3.setImageResource(NumberResources.getNumberDrawable(eq.choices[2]));
                answerButton3.setOnClickListener(new AddAnswer3Listener(this, eq));

                answerButton4.setImageResource(NumberResources.getNumberDrawable(eq.choices[3]));
                answerButton4.setOnClickListener(new AddAnswer4Listener(this, eq));


            }
        }
    }

    /**
     * Handles a chosen answer; on success saves progress and moves on after a delay,
     * otherwise empties the box.
     */
    static void checkAnswer(AddActivity activity, boolean correct) {
        // Looks the equation up by the current index rather than taking it from the listener; both
        // refer to the same problem until refreshProblem runs.
        AdditionEquation eq = AdditionLevels.getEquation(activity.problemIndex);
        // Once a correct answer is recorded, further taps during the delay do nothing, so the
        // score advances only once and only one next-problem task is posted.
        if (!eq.answered) {
            if (correct) {
                activity.soundPlayer.stop();
                SoundManager.getInstance().playYeah();
                FeedbackToasts.happyToast(activity).show();
                // Saves progress before the delay, so the solved problem stays counted even if the
                // activity is left before the next one loads.
                ScorePreferences.saveScore(activity.problemIndex + 1, activity.getBaseContext(), ExerciseType.adds);
                eq.answered = true;
                activity.handler.postDelayed(new AddNextRunnable(activity), postDelay);
            } else {
                // A wrong answer empties the box, so the child starts placing balls again from
                // zero.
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
    static void showNextProblem(AddActivity activity) {
        activity.answerButton4.playSoundEffect(SoundEffectConstants.CLICK);
        // Must run before the isFinishing check, because refreshProblem calls finish() after the
        // last problem; the slide animation is then skipped.
        activity.refreshProblem();
        if (!activity.isFinishing()) {
            // Empties the box for the new problem; the whole drag layer is then redrawn.
            activity.box.reset();
            activity.dragLayer.postInvalidate();
            activity.detailsFlipper.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_left_in));
            activity.detailsFlipper.showNext();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the spoken clips and the pending next problem, so neither plays or loads while the
        // activity is in the background.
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
        // Reloads the problem from the saved score, so progress made elsewhere, such as a reset
        // from the launcher, is picked up. A correct answer whose next problem onPause removed
        // leaves its balls in the box, so they are emptied first.
        if (AdditionLevels.getEquation(problemIndex).answered) {
            box.reset();
            box.postInvalidate();
        }
        refreshProblem();

    }
}
