/*
 * Handles a tap on the second answer choice of an addition problem and reports the verdict to
 * AddActivity.checkAnswer.
 */
package com.nortanor.kindergarten.math.free;

import android.view.View;

import com.nortanor.kindergarten.math.free.model.AdditionEquation;

final class AddAnswer2Listener implements View.OnClickListener {
    final AdditionEquation problem;
    final AddActivity activity;
     AddAnswer2Listener(AddActivity activity, AdditionEquation problem) {
        this.activity = activity;
        this.problem = problem;
    }
    @Override public final void onClick(View v) {
        // Correct only when choice 1 equals the sum and the box count equals it too; a right
        // number with the wrong ball count fails.
        AddActivity.checkAnswer(activity, problem.choices[1] == problem.sum && activity.box.getCount() == problem.sum);
    }
}
