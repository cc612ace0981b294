/*
 * Handles a tap on the fourth answer choice of an addition problem and reports the verdict to
 * AddActivity.checkAnswer.
 */
package com.nortanor.kindergarten.math.free;

import android.view.View;

import com.nortanor.kindergarten.math.free.model.AdditionEquation;

final class AddAnswer4Listener implements View.OnClickListener {
    final AdditionEquation problem;
    final AddActivity activity;
    AddAnswer4Listener(AddActivity activity, AdditionEquation problem) {
        this.activity = activity;
        this.problem = problem;
    }
    @Override public final void onClick(View v) {
        // Correct needs choice 3 to equal the sum and the box count to match; either mismatch
        // yields false.
        AddActivity.checkAnswer(activity, problem.choices[3] == problem.sum && activity.box.getCount() == problem.sum);
    }
}
