/*
 * Runs the subtraction screen on top of DragActivity, whose ball box the child fills before
 * tapping one of four numbered answers. loadProblem reads the current index from the saved
 * subtraction score, shows the operands and choices as number images, and binds a listener for
 * that problem to each button. The listeners call handleAnswer: a correct answer saves index + 1,
 * marks the problem answered and posts SubtractNextRunnable, which calls showNextProblem, while a
 * wrong one empties the box. An index equal to SubtractionLevels.count() finishes the activity.
 */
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
import com.nortanor.kindergarten.math.free.model.SubtractionEquation;
import com.nortanor.kindergarten.math.free.model.SubtractionLevels;
import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.FeedbackToasts;
import com.nortanor.kindergarten.math.free.util.NumberResources;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;

public class SubtractActivity extends DragActivity {
	/**
	 * Wait in milliseconds between a correct answer and the next problem.
	 */
	static int delayMillis = 3000;

	ImageView firstNumberView;
	ImageView secondNumberView;
	ImageButton answerButton1;
	ImageButton answerButton2;
	ImageButton answerButton3;
	ImageButton answerButton4;
	ClipPlayer soundPlayer;
	ViewFlipper details;
	/**
	 * Runs the next problem after a correct answer; onPause removes it while it is pending.
	 */
	Handler handler = new Handler();

	/**
	 * Set by loadProblem from the saved score; the help dialog and handleAnswer look up the
	 * current equation with it.
	 */
	int problemIndex; 

	@Override
	public final int getLayoutId() {
		return R.layout.subtraction;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SoundManager.init(getApplicationContext());
		
		answerButton1 = (ImageButton) findViewById(R.id.answer1);
		answerButton2 = (ImageButton) findViewById(R.id.answer2);
		answerButton3 = (ImageButton) findViewById(R.id.answer3);
		answerButton4 = (ImageButton) findViewById(R.id.answer4);

		firstNumberView = (ImageView)findViewById(R.id.number1);
		secondNumberView = (ImageView)findViewById(R.id.number2);
		soundPlayer = new ClipPlayer(this);
		details = (ViewFlipper) findViewById(R.id.details);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.problem, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.help:
			AlertDialog helpDlg = new AlertDialog.Builder(this).create();
			helpDlg.setTitle("How to play");
			SubtractionEquation problem = SubtractionLevels.getEquation(problemIndex);
			// For operands 7 and 3 this reads "Put 7 balls to the box. Remove 3 balls from the
			// box." followed by the instruction to press the total.
			helpDlg.setMessage("Put " + problem.operands[0] + " balls to the box. \nRemove " + problem.operands[1] + " balls from the box. \nPress the number matching the total balls in the box.");
			helpDlg.setButton("OK", new SubtractDialogDismissListener(this));
			helpDlg.show();
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
		soundPlayer.stop();
	}

	/**
	 * The answered guard makes taps during the three-second wait do nothing, so they can neither
	 * save the score again nor empty the box.
	 */
	void handleAnswer(boolean correct) {
		SubtractionEquation problem = SubtractionLevels.getEquation(problemIndex);
		if (!problem.answered) {
			if (correct) {
				soundPlayer.stop();
				SoundManager.getInstance().playYeah();
				FeedbackToasts.happyToast(this).show();

				// The saved value is the next problem's index, which loadProblem reads back.
				ScorePreferences.saveScore(problemIndex + 1, getBaseContext(), ExerciseType.subs);
				problem.answered = true;
				handler.postDelayed(new SubtractNextRunnable(this), delayMillis);
			} else {
				// A wrong answer empties the box, so the child builds the count again from zero.
				box.reset();
				box.postInvalidate();
				FeedbackToasts.sadToast(this).show();
				soundPlayer.stop();
				SoundManager.getInstance().playTryAgain();
			}
		}
	}

	/**
	 * Loads the problem named by the saved score and rebinds all four buttons to it, so a listener
	 * from the previous problem no longer responds.
	 */
	final void loadProblem() {
	problemIndex = ScorePreferences.getScore(getBaseContext(), ExerciseType.subs);
	if (!isFinishing()) {
		// Every problem is solved, so the activity closes instead of loading one.
		if (problemIndex == SubtractionLevels.count()) {
			finish();
		} else {
			soundPlayer.playClips(SubtractionLevels.buildClips(problemIndex));
			SubtractionEquation problem = SubtractionLevels.getEquation(problemIndex);
			setTitle("Subtract " + problem.operands[1] + " from " + problem.operands[0]);
			// Cleared so that handleAnswer judges taps on this problem.
			problem.answered = false;
			firstNumberView.setImageResource(NumberResources.getNumberDrawable(problem.operands[0]));
			secondNumberView.setImageResource(NumberResources.getNumberDrawable(problem.operands[1]));
			answerButton1.setImageResource(NumberResources.getNumberDrawable(problem.choices[0]));
			answerButton1.setOnClickListener(new FirstChoiceListener(this, problem));
			answerButton2.setImageResource(NumberResources.getNumberDrawable(problem.choices[1]));
			answerButton2.setOnClickListener(new SecondChoiceListener(this, problem));
			answerButton3.setImageResource(NumberResources.getNumberDrawable(problem.choices[2]));
			answerButton3.setOnClickListener(new SubtractAnswer3Listener(this, problem));
			answerButton4.setImageResource(NumberResources.getNumberDrawable(problem.choices[3]));
			answerButton4.setOnClickListener(new SubtractAnswer4Listener(this, problem));
		}
	}
	}

	/**
	 * loadProblem runs first, so the box is emptied and the panel slides only when a new problem
	 * was actually loaded.
	 */
	void showNextProblem() {
		answerButton4.playSoundEffect(SoundEffectConstants.CLICK);
		loadProblem();
		if (!isFinishing()) {
			box.reset();
			dragLayer.postInvalidate();
			details.setAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
			details.showNext();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A correct answer whose next problem onPause removed leaves its balls in the box, so
		// they are emptied before loadProblem loads that problem from the saved score.
		if (SubtractionLevels.getEquation(problemIndex).answered) {
			box.reset();
			box.postInvalidate();
		}
		loadProblem();
	}

}
