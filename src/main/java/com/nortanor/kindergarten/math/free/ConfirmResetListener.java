/*
 * Click handler for the reset confirmation: it stores a score of 0 for the exercise type, redraws
 * the activity's grid, starts a problem of that type, then closes the dialog.
 */
package com.nortanor.kindergarten.math.free;

import android.app.AlertDialog;
import android.view.View;

import com.nortanor.kindergarten.math.free.util.ExerciseType;
import com.nortanor.kindergarten.math.free.util.ScorePreferences;

final class ConfirmResetListener implements View.OnClickListener {

    final KindergartenMath activity;
    final ExerciseType mode;

    final AlertDialog dialog;

    ConfirmResetListener(KindergartenMath activity, ExerciseType mode, AlertDialog dialog) {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override public final void onClick(View v) {
        // The score is saved before the grid is invalidated, so the redraw happens after the zero
        // is stored.
        ScorePreferences.saveScore(0, activity.getBaseContext(), mode);
        activity.gridView.invalidateViews();
        activity.launchProblem(mode);
        dialog.cancel();
    }
}
