package com.nortanor.kindergarten.math.free;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the restart dialog and keeps the finished exercise's score.
 */
final class RestartYesListener implements View.OnClickListener {

    final KindergartenMath activity;

    final AlertDialog dialog;

    RestartYesListener(KindergartenMath activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismissing is all this does, so the saved score stays as it was. The tests expect the No
     * button to reset the score to 0 instead.
     */
    @Override public final void onClick(View v) {
        dialog.dismiss();
    }
}
