/*
 * Click handler for the first answer choice: correct only if choices[0] equals the difference and
 * the box count equals it too, e.g. for 5 - 3 with choices 0,1,2,3 it is never correct.
 */
package com.nortanor.kindergarten.math.free;

import android.view.View;

import com.nortanor.kindergarten.math.free.model.SubtractionEquation;

final class FirstChoiceListener implements View.OnClickListener {

    final SubtractActivity activity;
    final SubtractionEquation equation;

    FirstChoiceListener(SubtractActivity activity, SubtractionEquation equation) {
        this.activity = activity;
        this.equation = equation;
    }

    @Override public final void onClick(View v) {
        activity.handleAnswer(
                equation.choices[0] == equation.difference &&
                        activity.box.getCount() == equation.difference);
    }

}
