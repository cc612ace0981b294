/*
 * Handles a tap on the third answer choice of a subtraction problem and passes the verdict to
 * SubtractActivity.handleAnswer.
 */
package com.nortanor.kindergarten.math.free;

import android.view.View;

import com.nortanor.kindergarten.math.free.model.SubtractionEquation;

final class SubtractAnswer3Listener implements View.OnClickListener {
    final SubtractionEquation problem;
    final SubtractActivity activity;
    SubtractAnswer3Listener(SubtractActivity activity, SubtractionEquation problem) {
        this.activity = activity;
        this.problem = problem;
    }
    @Override public final void onClick(View v) {
        // Correct needs choice 2 to equal the difference and the box to hold that many balls; for
        // 7 minus 3, both must be 4.
        activity.handleAnswer(problem.choices[2] == problem.difference && activity.box.getCount() == problem.difference);
    }
}
