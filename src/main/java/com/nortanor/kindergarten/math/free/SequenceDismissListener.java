/*
 * Dialog button handler for the sequence screen that only dismisses the dialog it was clicked in.
 */
package com.nortanor.kindergarten.math.free;

import android.content.DialogInterface;

final class SequenceDismissListener implements DialogInterface.OnClickListener {

    final SequenceActivity activity;

    SequenceDismissListener(SequenceActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
