/*
 * Dialog button handler for SubtractActivity's help dialog that closes the dialog whichever button
 * was pressed.
 */
package com.nortanor.kindergarten.math.free;

import android.content.DialogInterface;

final class SubtractDialogDismissListener implements DialogInterface.OnClickListener {
    final SubtractActivity activity;
    SubtractDialogDismissListener(SubtractActivity activity) {
        this.activity = activity;
    }
    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
