/*
 * Click handler for the second answer choice: correct only if choices[1] equals the difference and
 * the box count matches, e.g. 2 - 1 with choices 0,1,2,3 and one item boxed.
 */
package com.nortanor.kindergarten.math.free;

import android.view.View;

import com.nortanor.kindergarten.math.free.model.SubtractionEquation;

final class SecondChoiceListener implements View.OnClickListener {

    final SubtractActivity activity;
    final SubtractionEquation equation;

    SecondChoiceListener(SubtractActivity activity, SubtractionEquation equation) {
        this.activity = activity;
        this.equation = equation;
    }

    @Override public final void onClick(View v) {
        activity.handleAnswer(
                equation.choices[1] == equation.difference &&
                        activity.box.getCount() == equation.difference);
    }

}
