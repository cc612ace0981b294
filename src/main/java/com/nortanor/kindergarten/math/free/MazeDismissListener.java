/*
 * Dialog button handler for the maze screen that only dismisses the dialog it was clicked in.
 */
package com.nortanor.kindergarten.math.free;

import android.content.DialogInterface;

final class MazeDismissListener implements DialogInterface.OnClickListener {

    final MazeActivity activity;

    MazeDismissListener(MazeActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
    }
}
