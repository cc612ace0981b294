/*
 * Dialog button handler for AddActivity that closes the dialog it is attached to, whichever button
 * was pressed.
 */
package com.nortanor.kindergarten.math.free;

import android.content.DialogInterface;

final class AddDialogDismissListener implements DialogInterface.OnClickListener {
    final AddActivity activity;
    AddDialogDismissListener(AddActivity activity) {
        this.activity = activity;
    }
    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
