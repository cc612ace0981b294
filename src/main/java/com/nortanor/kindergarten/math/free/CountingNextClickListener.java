package com.nortanor.kindergarten.math.free;

import android.view.View;

/**
 * Click handler that asks CountingActivity.checkAnswer to judge the current counting problem; only
 * the activity is passed, so the answer is read there.
 */
final class CountingNextClickListener implements View.OnClickListener {
    final CountingActivity activity;
    CountingNextClickListener(CountingActivity activity) {
        this.activity = activity;
    }
    @Override public final void onClick(View v) {
        CountingActivity.checkAnswer(activity);
    }
}
