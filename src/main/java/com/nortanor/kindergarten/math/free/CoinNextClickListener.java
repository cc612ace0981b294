package com.nortanor.kindergarten.math.free;

import android.view.View;

/**
 * Click handler that asks CoinActivity.checkAnswer to judge the current coin problem; only the
 * activity is passed, so the answer is read there.
 */
final class CoinNextClickListener implements View.OnClickListener {
    final CoinActivity activity;
    CoinNextClickListener(CoinActivity activity) {
        this.activity = activity;
    }
    @Override public final void onClick(View v) {
        CoinActivity.checkAnswer(activity);
    }
}
