package com.nortanor.kindergarten.math.free;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the list position straight through, so list order must match what launchProblemAt expects.
 */
final class KindergartenMathItemClickListener implements AdapterView.OnItemClickListener {
    final KindergartenMath activity;
    KindergartenMathItemClickListener(KindergartenMath activity) {
        this.activity = activity;
    }
    @Override public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        KindergartenMath.launchProblemAt(activity, position);
    }
}
